package cardiac.live.com.livecardiacandroid.bean;

/**
 * Result of the PK and call-cancel requests; data carries the member messages to relay.
 */
public class LiveTransportResult {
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
     * The member messages and pkRoomRole come from LiveTransportDataResult; cancelling a call also
     * returns cancelMessageMemberBean and status.
     */
    public static class DataBean extends LiveTransportDataResult {
        private TransportRootContainerObj cancelMessageMemberBean;
        private int status;

        public TransportRootContainerObj getCancelMessageMemberBean() {
            return cancelMessageMemberBean;
        }

        public void setCancelMessageMemberBean(TransportRootContainerObj cancelMessageMemberBean) {
            this.cancelMessageMemberBean = cancelMessageMemberBean;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
