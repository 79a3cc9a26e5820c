/*
 * Keeps two lists from one reply side by side under DataBean: guards and vehicles. The lists are
 * independent, so either can be null or empty while the other is filled. Each guard entry carries
 * an id, a nickname and an avatar URL, and each vehicle entry carries only an image URL. Getters
 * return the stored list objects themselves, so any change a caller makes to a returned list shows
 * in this bean.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * A member's guards and vehicles: {statusCode, message, data: {memberGuardVoList, vehicleVoList}}.
 */
public class DetailMountsBean {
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

    public static class DataBean {
        /**
         * Null until setMemberGuardVoList runs, so code that loops over it needs a null check as
         * well as handling an empty list; the same holds for vehicleVoList.
         */
        private List<MemberGuardVoListBean> memberGuardVoList;
        private List<VehicleVoListBean> vehicleVoList;

        public List<MemberGuardVoListBean> getMemberGuardVoList() {
            return memberGuardVoList;
        }

        public void setMemberGuardVoList(List<MemberGuardVoListBean> memberGuardVoList) {
            this.memberGuardVoList = memberGuardVoList;
        }

        public List<VehicleVoListBean> getVehicleVoList() {
            return vehicleVoList;
        }

        public void setVehicleVoList(List<VehicleVoListBean> vehicleVoList) {
            this.vehicleVoList = vehicleVoList;
        }

        public static class MemberGuardVoListBean {
            private String memberId;
            private String nickname;
            private String fullHeadPortraitUrl;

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

            public String getFullHeadPortraitUrl() {
                return fullHeadPortraitUrl;
            }

            public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
                this.fullHeadPortraitUrl = fullHeadPortraitUrl;
            }
        }

        /**
         * Carries a single field, so a vehicle is known here only by its commodityImageUrl.
         */
        public static class VehicleVoListBean {
            private String commodityImageUrl;

            public String getCommodityImageUrl() {
                return commodityImageUrl;
            }

            public void setCommodityImageUrl(String commodityImageUrl) {
                this.commodityImageUrl = commodityImageUrl;
            }
        }
    }
}
