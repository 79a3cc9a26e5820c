/*
 * Holds one response listing members who offer a skill. It has a status code and a message next to
 * a DataBean, whose list holds one ListBean per member. Every type is a plain holder with getters
 * and setters and no logic, so whatever fills it decides every value. An absent object or string
 * stays null and an absent number stays 0, and no call order is needed.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * A page of members offering a skill: {statusCode, message, data: {list}}.
 */
public class SkillDetailListBean {
    /**
     * Response status as a raw int; nothing in this class interprets it.
     */
    private int statusCode;
    private String message;
    /**
     * Null when the response carries no data object, so read getData() with a null check before
     * getList().
     */
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The page of members; null when the key is absent, and possibly empty on a page with no
         * results.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One member's offer of the skill, with profile fields beside price and order figures.
         */
        public static class ListBean {
            private String id;
            private String nickname;
            private String originalHeadPortraitUrl;
            private String currentCity;
            /**
             * Raw status code; this class attaches no meaning to its values.
             */
            private int status;
            /**
             * Price, units and quantity are kept as separate raw ints; nothing here combines them
             * into a displayed price.
             */
            private int price;
            private int units;
            private int quantity;
            /**
             * Count of orders; 0 both for a member with none and for a response that leaves it
             * out.
             */
            private int totalOrderNum;
            /**
             * Average star rating as a float, 0.0 when absent, so an unrated member reads the same
             * as a member rated zero.
             */
            private float starAverageNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOriginalHeadPortraitUrl() {
                return originalHeadPortraitUrl;
            }

            public void setOriginalHeadPortraitUrl(String originalHeadPortraitUrl) {
                this.originalHeadPortraitUrl = originalHeadPortraitUrl;
            }

            public String getCurrentCity() {
                return currentCity;
            }

            public void setCurrentCity(String currentCity) {
                this.currentCity = currentCity;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getUnits() {
                return units;
            }

            public void setUnits(int units) {
                this.units = units;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getTotalOrderNum() {
                return totalOrderNum;
            }

            public void setTotalOrderNum(int totalOrderNum) {
                this.totalOrderNum = totalOrderNum;
            }

            public float getStarAverageNum() {
                return starAverageNum;
            }

            public void setStarAverageNum(float starAverageNum) {
                this.starAverageNum = starAverageNum;
            }
        }
    }
}
