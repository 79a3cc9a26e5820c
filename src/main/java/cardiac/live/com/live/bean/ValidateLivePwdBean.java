/*
 * Carries a status code, a message and a nested DataBean with room fields for a
 * password-validation result. Each member is a private field behind a getter and setter that read
 * or assign it directly, with no validation or derived values. Several DataBean fields are typed
 * as Object, so their values keep whatever runtime type they were given. Unset ints read 0 and
 * unset references read null.
 */
package cardiac.live.com.live.bean;

/**
 * Outer wrapper whose payload is reached only through getData(), which is null until setData is
 * called.
 */
public class ValidateLivePwdBean {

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
         * A separate type from StartLiveResultBean.DataBean despite the shared simple name;
         * instances of one cannot be assigned to the other, so code using both must qualify the
         * name.
         */
        public static class DataBean {

            private String id;
            private String roomName;
            private String createMemberId;
            private String nickname;
            /**
             * The Object-typed fields accept any value, so readers must check the runtime type
             * before casting, and a null means the value was never set.
             */
            private Object popularity;
            private Object classifyName;
            private Object coverImageUrl;
            private Object headPortraitUrl;
            private Object searchRoomId;
            /**
             * Plain int with no range check; it reads 0 when unset, and nothing in this class ties
             * it to any password value.
             */
            private int isNeedPassword;
            private int currentModel;

            /**
             * Object-typed like the fields above; placed apart from them but otherwise the same
             * kind of field.
             */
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

            public int getIsNeedPassword() {
                return isNeedPassword;
            }

            public void setIsNeedPassword(int isNeedPassword) {
                this.isNeedPassword = isNeedPassword;
            }

            public int getCurrentModel() {
                return currentModel;
            }

            public void setCurrentModel(int currentModel) {
                this.currentModel = currentModel;
            }

            /**
             * Returns the stored object as is, without casting or copying it.
             */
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
