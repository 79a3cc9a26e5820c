/*
 * Response wrapper for the Qiniu upload token refresh: statusCode and message report the outcome,
 * and data is the token string itself rather than a nested object. All members are plain field
 * accessors.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Result of the Qiniu upload token refresh; data is the token.
 */
public class RefreshQiNiuTokenBean {
    private int statusCode;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
