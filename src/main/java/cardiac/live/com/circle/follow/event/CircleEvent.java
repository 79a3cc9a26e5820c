package cardiac.live.com.circle.follow.event;

/**
 * Events of the circle pages, posted through BusUtil.
 */
public class CircleEvent {

    /**
     * A comment was added to the dynamic; feeds raise its comment count.
     */
    public static class AddCommentSuccessEvent {
        private final String dynamicId;

        public AddCommentSuccessEvent(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getDynamicId() {
            return dynamicId;
        }
    }

    /**
     * A comment of the dynamic was deleted; feeds lower its comment count.
     */
    public static class DeleteCommentSuccessEvent {
        private final String dynamicId;

        public DeleteCommentSuccessEvent(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getDynamicId() {
            return dynamicId;
        }
    }

    /**
     * The next comment sent answers this comment.
     */
    public static class BackCommentEvent {
        private final String backCommentId;

        public BackCommentEvent(String backCommentId) {
            this.backCommentId = backCommentId;
        }

        public String getBackCommentId() {
            return backCommentId;
        }
    }

    /**
     * Mention (@) a member in the square's chat room.
     */
    public static class AtEvent {
        private final String id;
        private final String name;

        public AtEvent(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Open the gift dialog for this member.
     */
    public static class SendGiftEvent {
        private final String userId;
        private String receiveName;

        public SendGiftEvent(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public String getReceiveName() {
            return receiveName;
        }
    }

    /**
     * A member was followed from one of the lists (followType "follow_bigv" or "follow_nearby").
     */
    public static class FollowSuccessFollowEvent {
        private final String userId;
        private final String followType;

        public FollowSuccessFollowEvent(String userId, String followType) {
            this.userId = userId;
            this.followType = followType;
        }

        public String getUserId() {
            return userId;
        }

        public String getFollowType() {
            return followType;
        }
    }
}
