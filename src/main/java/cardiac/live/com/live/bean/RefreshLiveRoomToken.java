/*
 * Holds the reply to a room token refresh: a status code, a message and a data object. DataBean
 * declares no fields, so the data part carries nothing readable, and callers can use only the
 * status code and the message.
 */
package cardiac.live.com.live.bean;

/** GET appapi/video/room/token. */
public class RefreshLiveRoomToken {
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
    }
}
