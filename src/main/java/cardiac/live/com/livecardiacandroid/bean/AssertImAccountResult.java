/*
 * Parsed response of the IM account check and the new guest account request: status, message, and
 * data with a member id and an IM login name and password. It has plain accessors only, with no
 * checks.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Result of the IM account check / new tourist IM account request.
 */
public class AssertImAccountResult {
    private int statusCode;
    private String message;
    /**
     * Null when the response carries no data, so the account fields cannot be read then.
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
        private String easemobId;
        private String easemobPassword;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEasemobId() {
            return easemobId;
        }

        public void setEasemobId(String easemobId) {
            this.easemobId = easemobId;
        }

        public String getEasemobPassword() {
            return easemobPassword;
        }

        public void setEasemobPassword(String easemobPassword) {
            this.easemobPassword = easemobPassword;
        }
    }
}
