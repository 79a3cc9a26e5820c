/*
 * Wraps one page of members to follow: the outer level, a DataBean with the list, and ListBean
 * items that implement FollowInterface. Each ListBean keeps its follow state in the single field
 * isFollwed. It exposes that field through three readers and two writers, so a change made through
 * either setter is seen by every getter. Each item carries both signature and distance, so one
 * type serves either kind of member list.
 */
package cardiac.live.com.circle.follow.bean;

import java.util.List;

/**
 * A page of members to follow (most fans, or nearest first).
 */
public class MemberInfoBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One member; distance in metres. The follow flag is read under both spellings the
         * callers use (isFollwed/follwed and, through FollowInterface, isFollowed).
         */
        public static class ListBean implements FollowInterface {
            private String id;
            private String nickname;
            private String headPortraitUrl;
            private String signature;
            private float distance;
            /**
             * The only storage for the follow state; false unless one of the two setters runs.
             */
            private boolean isFollwed;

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

            public float getDistance() {
                return distance;
            }

            public void setDistance(float distance) {
                this.distance = distance;
            }

            public boolean isFollwed() {
                return isFollwed;
            }

            /**
             * Returns exactly what isFollwed returns; both exist so either accessor naming style
             * finds the same flag.
             */
            public boolean getFollwed() {
                return isFollwed;
            }

            public void setFollwed(boolean follwed) {
                isFollwed = follwed;
            }

            @Override
            public boolean isFollowed() {
                return isFollwed;
            }

            @Override
            public void setFollowed(boolean followed) {
                isFollwed = followed;
            }
        }
    }
}
