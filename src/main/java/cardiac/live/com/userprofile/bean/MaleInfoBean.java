/*
 * Keeps one attestation record, an id and a state code, wrapped in the usual statusCode and
 * message fields. getData is null until setData runs.
 */
package cardiac.live.com.userprofile.bean;

/**
 * State of a member's god / 1v1 attestation: {statusCode, message, data: {id, state}}.
 */
public class MaleInfoBean {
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
        private String id;
        /**
         * A plain int code whose meanings are not defined here. A record never given a state reads
         * 0, so a 0 cannot be told apart from an unset value.
         */
        private int state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
