/*
 * Holds one page of the make-friends list response. statusCode and message wrap a DataBean whose
 * total and list carry the rows. Each ListBean row gives its id as its UniqueInterface identity.
 * The same row class serves both person rows and banner rows, which fitViewType tells apart.
 */
package cardiac.live.bean;

import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean;
import cardiac.live.com.livecardiacandroid.bean.UniqueInterface;
import cardiac.live.com.livecardiacandroid.bean.UserPendantAttributes;
import java.util.List;

/**
 * A page of the make-friends lists (hot, new, search). A row whose fitViewType is 3 is a banner row the app inserts itself.
 */
public class MainLoveBean {
    private int statusCode;
    private String message;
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

    /**
     * The page payload; it is null until set, so callers check data before reading total or list.
     */
    public static class DataBean {
        private int total;
        /**
         * Null until set, so code walking the rows must check it before iterating.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements UniqueInterface {
            /**
             * This is the row id, not the member id; getCustomId returns it, so two rows for the
             * same member stay distinct.
             */
            private String id;
            private String memberId;
            private String nickname;
            private String signature;
            private String currentCity;
            /**
             * status, realNameAuthentication and fitViewType are primitive ints, so an unset value
             * reads as 0 rather than null.
             */
            private int status;
            private int realNameAuthentication;
            private String fullHeadPortraitUrl90;
            /**
             * An object field, unlike the ints around it, so it stays null when unset and readers
             * must check it.
             */
            private UserPendantAttributes userCommonVo;
            /**
             * The banner items for the row; null until set.
             */
            private List<ItemBannerBean> bannerList;
            /**
             * Reads 0 when unset, which is never the banner value 3, so a row is a banner row only
             * when 3 is set on it explicitly.
             */
            private int fitViewType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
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

            public int getRealNameAuthentication() {
                return realNameAuthentication;
            }

            public void setRealNameAuthentication(int realNameAuthentication) {
                this.realNameAuthentication = realNameAuthentication;
            }

            public String getFullHeadPortraitUrl90() {
                return fullHeadPortraitUrl90;
            }

            public void setFullHeadPortraitUrl90(String fullHeadPortraitUrl90) {
                this.fullHeadPortraitUrl90 = fullHeadPortraitUrl90;
            }

            public UserPendantAttributes getUserCommonVo() {
                return userCommonVo;
            }

            public void setUserCommonVo(UserPendantAttributes userCommonVo) {
                this.userCommonVo = userCommonVo;
            }

            public List<ItemBannerBean> getBannerList() {
                return bannerList;
            }

            public void setBannerList(List<ItemBannerBean> bannerList) {
                this.bannerList = bannerList;
            }

            public int getFitViewType() {
                return fitViewType;
            }

            public void setFitViewType(int fitViewType) {
                this.fitViewType = fitViewType;
            }

            /**
             * UniqueInterface identity comes from the id field; memberId plays no part in it.
             */
            @Override
            public String getCustomId() {
                return id;
            }
        }
    }
}
