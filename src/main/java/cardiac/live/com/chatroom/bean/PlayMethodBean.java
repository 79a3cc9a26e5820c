/*
 * Holds a reply whose one typed payload is a play-method string, with statusCode and message
 * beside it. The field names follow the keys in the sample block comments. In DataBean every field
 * except playMethod is declared Object, and the sample shows those keys as null. A getter
 * therefore returns whatever object was stored, and a caller must check its type before use.
 * Unlike JoinRoomBean, neither class here is Serializable.
 */
package cardiac.live.com.chatroom.bean;

public class PlayMethodBean {

    /**
     * statusCode : 200
     * message : 操作成功！
     * data : {"id":null,"roomName":null,"createMemberId":null,"nickname":null,"popularity":null,"classifyName":null,"coverImageUrl":null,"headPortraitUrl":null,"searchRoomId":null,"hasNeedPassword":null,"currentModel":null,"playMethod":"6女 "}
     */

    private int statusCode;
    private String message;
    /**
     * Null until set, and independent of statusCode, so read it with a null check.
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
     * Many keys overlap JoinRoomBean.DataBean, but this class has classifyName where that one has
     * voiceClassifyName. Here popularity, hasNeedPassword and currentModel are Object rather than
     * int, so a missing value reads as null here instead of 0.
     */
    public static class DataBean {
        /**
         * id : null
         * roomName : null
         * createMemberId : null
         * nickname : null
         * popularity : null
         * classifyName : null
         * coverImageUrl : null
         * headPortraitUrl : null
         * searchRoomId : null
         * hasNeedPassword : null
         * currentModel : null
         * playMethod : 6女
         */

        private Object id;
        private Object roomName;
        private Object createMemberId;
        private Object nickname;
        /**
         * Held as Object, so code that needs a number must test the runtime type with instanceof
         * before casting; a cast to the wrong type throws ClassCastException.
         */
        private Object popularity;
        private Object classifyName;
        private Object coverImageUrl;
        private Object headPortraitUrl;
        private Object searchRoomId;
        private Object hasNeedPassword;
        private Object currentModel;
        /**
         * The only String field, so it is the one value readable without a type check; it stays
         * null until set.
         */
        private String playMethod;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getRoomName() {
            return roomName;
        }

        public void setRoomName(Object roomName) {
            this.roomName = roomName;
        }

        public Object getCreateMemberId() {
            return createMemberId;
        }

        public void setCreateMemberId(Object createMemberId) {
            this.createMemberId = createMemberId;
        }

        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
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

        public Object getHasNeedPassword() {
            return hasNeedPassword;
        }

        public void setHasNeedPassword(Object hasNeedPassword) {
            this.hasNeedPassword = hasNeedPassword;
        }

        public Object getCurrentModel() {
            return currentModel;
        }

        public void setCurrentModel(Object currentModel) {
            this.currentModel = currentModel;
        }

        public String getPlayMethod() {
            return playMethod;
        }

        public void setPlayMethod(String playMethod) {
            this.playMethod = playMethod;
        }
    }
}
