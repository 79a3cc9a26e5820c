/*
 * Holds a response that carries a list of gift effect entries. It has an outer status code and
 * message plus a list of DataBean items, each with an id, a quantity and several image or effect
 * addresses. Every method only stores or returns a field, with no checks and no derived values.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.util.List;

public class SpecialGiftBean {

    private String message;
    private int statusCode;
    /**
     * data is null until setData is called. getData returns the stored list itself, not a copy, so
     * a caller that adds or removes items changes this bean's list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Keeps separate Android and iOS effect addresses, plus a plain and a full form of the
     * commodity image and of the effect address. The class never combines these or chooses between
     * them.
     */
    public static class DataBean {

        private String id;
        private String fullAndroidSpecialEffectsUrl;
        private String fullIosSpecialEffectsUrl;
        private String commodityImageUrl;
        private String fullCommodityImageUrl;
        private String specialEffectsUrl;
        /**
         * quantity is an int and reads 0 when never set. No range check is made on values passed
         * to setQuantity.
         */
        private int quantity;

        public String getFullAndroidSpecialEffectsUrl() {
            return fullAndroidSpecialEffectsUrl;
        }

        public void setFullAndroidSpecialEffectsUrl(String fullAndroidSpecialEffectsUrl) {
            this.fullAndroidSpecialEffectsUrl = fullAndroidSpecialEffectsUrl;
        }

        public String getFullIosSpecialEffectsUrl() {
            return fullIosSpecialEffectsUrl;
        }

        public void setFullIosSpecialEffectsUrl(String fullIosSpecialEffectsUrl) {
            this.fullIosSpecialEffectsUrl = fullIosSpecialEffectsUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommodityImageUrl() {
            return commodityImageUrl;
        }

        public void setCommodityImageUrl(String commodityImageUrl) {
            this.commodityImageUrl = commodityImageUrl;
        }

        public String getFullCommodityImageUrl() {
            return fullCommodityImageUrl;
        }

        public void setFullCommodityImageUrl(String fullCommodityImageUrl) {
            this.fullCommodityImageUrl = fullCommodityImageUrl;
        }

        public String getSpecialEffectsUrl() {
            return specialEffectsUrl;
        }

        public void setSpecialEffectsUrl(String specialEffectsUrl) {
            this.specialEffectsUrl = specialEffectsUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
