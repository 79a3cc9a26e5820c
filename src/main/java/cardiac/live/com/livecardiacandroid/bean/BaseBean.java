package cardiac.live.com.livecardiacandroid.bean;

/**
 * Response envelope {statusCode, message} without a data part; success is statusCode == 200.
 */
public class BaseBean {
    private int statusCode;
    private String message;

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
}
