/*
 * Response wrapper for the password-less web login: statusCode and message report the outcome, and
 * DataBean carries the token string. data stays null when the response omits it, so getData()
 * needs a null check before the token is read. The accessors only store and return fields.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Result of the password-less login for the web pages; data.token goes into the page URL.
 */
public class WebThirdLoginResult {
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
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
