/*
 * Parsed response of the seat requests: status, message, and data with two member message
 * containers of the same type. Either container may be null when the response leaves it out, so
 * each is checked before it is relayed. It has plain accessors only, with nothing derived or
 * validated here.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Result of the voice room seat requests; data carries up to two member messages to relay.
 */
public class BaseProviderBean {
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
        private TransportRootContainerObj messageMemberBean1;
        private TransportRootContainerObj messageMemberBean2;

        public TransportRootContainerObj getMessageMemberBean1() {
            return messageMemberBean1;
        }

        public void setMessageMemberBean1(TransportRootContainerObj messageMemberBean1) {
            this.messageMemberBean1 = messageMemberBean1;
        }

        public TransportRootContainerObj getMessageMemberBean2() {
            return messageMemberBean2;
        }

        public void setMessageMemberBean2(TransportRootContainerObj messageMemberBean2) {
            this.messageMemberBean2 = messageMemberBean2;
        }
    }
}
