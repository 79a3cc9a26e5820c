/*
 * Wraps one AuthItemBean in the usual envelope of statusCode and message. getData returns that
 * item directly, not a list or a nested DataBean, and it stays null until setData is called.
 */
package cardiac.live.com.userprofile.bean;

/**
 * One skill attestation of the member: {statusCode, message, data}.
 */
public class AuthDetailBean {
    private int statusCode;
    private String message;
    private AuthItemBean data;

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

    public AuthItemBean getData() {
        return data;
    }

    public void setData(AuthItemBean data) {
        this.data = data;
    }
}
