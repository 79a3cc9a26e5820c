/*
 * Holds the parsed response of a paid call request: a status code, a message, and data. The data
 * carries the call id, two member message containers, a room token, a room id and a stream id. It
 * has only getters and setters; nothing is checked or derived here.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Result of applying for / answering a paid voice or video call.
 */
public class ApplyMediaResultBean {
    private int statusCode;
    private String message;
    /**
     * Null when the response has no data part, so callers check it before reading any call field.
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

    public static class DataBean {
        private String id;
        /**
         * Both member fields have the same container type, TransportRootContainerObj; either is
         * null when the response leaves it out.
         */
        private TransportRootContainerObj messageMemberBean;
        private TransportRootContainerObj cancelMessageMemberBean;
        private String qiniuRoomToken;
        private String roomId;
        private String streamId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public TransportRootContainerObj getMessageMemberBean() {
            return messageMemberBean;
        }

        public void setMessageMemberBean(TransportRootContainerObj messageMemberBean) {
            this.messageMemberBean = messageMemberBean;
        }

        public TransportRootContainerObj getCancelMessageMemberBean() {
            return cancelMessageMemberBean;
        }

        public void setCancelMessageMemberBean(TransportRootContainerObj cancelMessageMemberBean) {
            this.cancelMessageMemberBean = cancelMessageMemberBean;
        }

        public String getQiniuRoomToken() {
            return qiniuRoomToken;
        }

        public void setQiniuRoomToken(String qiniuRoomToken) {
            this.qiniuRoomToken = qiniuRoomToken;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }
    }
}
