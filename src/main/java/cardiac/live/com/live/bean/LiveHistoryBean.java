/*
 * Holds the response of getLiveHistory: a status code and message plus a single DataBean
 * describing one room, with plain get/set pairs that a converter or callers fill and read.
 */
package cardiac.live.com.live.bean;

/**
 * data is one object, not a list, so this response carries at most one room. getData() stays null
 * when nothing set it, so callers check it before reading room fields.
 */
public class LiveHistoryBean {

    private DataBean data;
    private String message;
    /**
     * A primitive int, so a response that never set it reads as 0 rather than null.
     */
    private int statusCode;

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
     * Room summary. Ids and names are Strings, while isCompetition, isNeedPassword and
     * onlineNumber are ints that read 0 when unset.
     */
    public static class DataBean {

        /**
         * coverImageUrl and fullCoverImageUrl are separate fields; the bean never derives one from
         * the other, so each must be supplied on its own.
         */
        private String coverImageUrl;
        private String createMemberId;
        private String fullCoverImageUrl;
        private String id;
        private int isCompetition;
        /**
         * Kept as an int rather than a boolean, so a caller turning it into yes/no must compare it
         * explicitly.
         */
        private int isNeedPassword;
        private String nickname;
        private int onlineNumber;
        private String roomName;
        private String videoClassifyId;
        private String videoClassifyName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateMemberId() {
            return createMemberId;
        }

        public void setCreateMemberId(String createMemberId) {
            this.createMemberId = createMemberId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getFullCoverImageUrl() {
            return fullCoverImageUrl;
        }

        public void setFullCoverImageUrl(String fullCoverImageUrl) {
            this.fullCoverImageUrl = fullCoverImageUrl;
        }

        public String getVideoClassifyId() {
            return videoClassifyId;
        }

        public void setVideoClassifyId(String videoClassifyId) {
            this.videoClassifyId = videoClassifyId;
        }

        public String getVideoClassifyName() {
            return videoClassifyName;
        }

        public void setVideoClassifyName(String videoClassifyName) {
            this.videoClassifyName = videoClassifyName;
        }

        public int getIsCompetition() {
            return isCompetition;
        }

        public void setIsCompetition(int isCompetition) {
            this.isCompetition = isCompetition;
        }

        public int getOnlineNumber() {
            return onlineNumber;
        }

        public void setOnlineNumber(int onlineNumber) {
            this.onlineNumber = onlineNumber;
        }

        public int getIsNeedPassword() {
            return isNeedPassword;
        }

        public void setIsNeedPassword(int isNeedPassword) {
            this.isNeedPassword = isNeedPassword;
        }
    }
}
