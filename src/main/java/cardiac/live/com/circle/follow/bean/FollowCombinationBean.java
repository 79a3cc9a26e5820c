/*
 * Carries the follow page's combined answer: the outer level wraps DataBean, which reuses
 * DynamicListBean.DataBean for the dynamics and adds two recommendation lists. Both recommendation
 * types implement FollowInterface. Code that flips a follow flag can therefore treat big-V and
 * nearby members alike through getId, isFollowed and setFollowed. Each of the three parts can be
 * null when unset, and nothing here ties whether dynamics are present to whether recommendations
 * are.
 */
package cardiac.live.com.circle.follow.bean;

import java.util.List;

/**
 * The follow page in one answer: the followed people's dynamics and, for someone who follows
 * nobody with dynamics, members to recommend (big V and nearby).
 */
public class FollowCombinationBean {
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
         * Typed as DynamicListBean.DataBean, so its posts are the same ListBean items as the
         * ordinary feed and carry the same getCustomId key.
         */
        private DynamicListBean.DataBean dynamicPage;
        /**
         * Despite the field name, the items are BigVListBean instances.
         */
        private List<BigVListBean> fansMemberList;
        /**
         * Kept in the order it was filled; nothing here sorts it by distance.
         */
        private List<DistanceMemberListBean> distanceMemberList;

        public DynamicListBean.DataBean getDynamicPage() {
            return dynamicPage;
        }

        public void setDynamicPage(DynamicListBean.DataBean dynamicPage) {
            this.dynamicPage = dynamicPage;
        }

        public List<BigVListBean> getFansMemberList() {
            return fansMemberList;
        }

        public void setFansMemberList(List<BigVListBean> fansMemberList) {
            this.fansMemberList = fansMemberList;
        }

        public List<DistanceMemberListBean> getDistanceMemberList() {
            return distanceMemberList;
        }

        public void setDistanceMemberList(List<DistanceMemberListBean> distanceMemberList) {
            this.distanceMemberList = distanceMemberList;
        }

        /**
         * A member with many fans.
         */
        public static class BigVListBean implements FollowInterface {
            private String id;
            private String nickname;
            private String headPortraitUrl;
            private String signature;
            /**
             * The single field behind both FollowInterface accessors; false unless set.
             */
            private boolean isFollowed;

            @Override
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

            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }

            public void setHeadPortraitUrl(String headPortraitUrl) {
                this.headPortraitUrl = headPortraitUrl;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            @Override
            public boolean isFollowed() {
                return isFollowed;
            }

            @Override
            public void setFollowed(boolean followed) {
                isFollowed = followed;
            }
        }

        /**
         * A member near the user; distance in metres.
         */
        public static class DistanceMemberListBean implements FollowInterface {
            private String id;
            private String nickname;
            private String headPortraitUrl;
            private String currentCity;
            /**
             * A float holds about seven significant digits, so a value such as 1234.5 is kept
             * exactly, but fine fractions of very large distances are rounded.
             */
            private float distance;
            private boolean isFollowed;

            @Override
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

            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }

            public void setHeadPortraitUrl(String headPortraitUrl) {
                this.headPortraitUrl = headPortraitUrl;
            }

            public String getCurrentCity() {
                return currentCity;
            }

            public void setCurrentCity(String currentCity) {
                this.currentCity = currentCity;
            }

            public float getDistance() {
                return distance;
            }

            public void setDistance(float distance) {
                this.distance = distance;
            }

            @Override
            public boolean isFollowed() {
                return isFollowed;
            }

            @Override
            public void setFollowed(boolean followed) {
                // Same pattern as BigVListBean: the flag written here is the one isFollowed
                // returns.
                isFollowed = followed;
            }
        }
    }
}
