/*
 * Holds the reply to sending a PK challenge: a status code, a message and a data part with the
 * challenge id and a TransportRootContainerObj. The class only stores these values; sending or
 * relaying the message is left to its callers.
 */
package cardiac.live.com.live.bean;

import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj;

/** A PK challenge sent: its id and the message to relay to the opponent. */
public class StartPkResult {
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
         * Stored as received, with no check for null or empty.
         */
        private String id;
        /**
         * Only the reference is kept; nothing here reads or changes the object.
         */
        private TransportRootContainerObj messageMemberBean;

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
    }
}
