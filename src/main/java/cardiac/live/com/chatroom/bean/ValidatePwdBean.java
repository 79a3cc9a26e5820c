/*
 * Mutable holder for a status code, a message and one nested DataBean record, exposed through
 * plain getters and setters with no validation. Fields that are never set keep Java defaults: 0
 * for the int fields and null for the String and Object fields.
 */
package cardiac.live.com.chatroom.bean;

public class ValidatePwdBean {

    private int statusCode;
    private String message;
    /**
     * Null until setData is called; callers must check it before reading any room field.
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

    /**
     * Static nested, so it can be created without a ValidatePwdBean instance. It has no logic of
     * its own; each field is read and written only through its accessor pair.
     */
    public static class DataBean {

        private String id;
        private String roomName;
        private String createMemberId;
        private String nickname;
        /**
         * The Object-typed fields accept any value at all; a reader must check the runtime type or
         * cast before using one.
         */
        private Object popularity;
        private Object classifyName;
        private Object coverImageUrl;
        private Object headPortraitUrl;
        private Object searchRoomId;
        /**
         * The int fields below read as 0 until they are set, so 0 also stands for "not provided".
         */
        private int hasNeedPassword;
        private int currentModel;
        private Object playMethod;
        private int roomRole;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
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

        public Object getPopularity() {
            return popularity;
        }

        public void setPopularity(Object popularity) {
            this.popularity = popularity;
        }

        public Object getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(Object classifyName) {
            this.classifyName = classifyName;
        }

        public Object getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(Object coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public Object getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(Object headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public Object getSearchRoomId() {
            return searchRoomId;
        }

        public void setSearchRoomId(Object searchRoomId) {
            this.searchRoomId = searchRoomId;
        }

        public int getHasNeedPassword() {
            return hasNeedPassword;
        }

        public void setHasNeedPassword(int hasNeedPassword) {
            this.hasNeedPassword = hasNeedPassword;
        }

        public int getCurrentModel() {
            return currentModel;
        }

        public void setCurrentModel(int currentModel) {
            this.currentModel = currentModel;
        }

        public Object getPlayMethod() {
            return playMethod;
        }

        public void setPlayMethod(Object playMethod) {
            this.playMethod = playMethod;
        }

        public int getRoomRole() {
            return roomRole;
        }

        public void setRoomRole(int roomRole) {
            this.roomRole = roomRole;
        }
    }
}
