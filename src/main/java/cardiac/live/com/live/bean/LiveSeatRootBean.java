/*
 * Wraps one LiveSeatInfo with a status code and a message, in the same envelope shape as the other
 * reply beans here. The data part stays null until set, so callers check it before reading the
 * seat.
 */
package cardiac.live.com.live.bean;

/** GET appapi/video/seat/member/{id}. */
public class LiveSeatRootBean {
    private int statusCode;
    private String message;
    private LiveSeatInfo data;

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

    public LiveSeatInfo getData() {
        return data;
    }

    public void setData(LiveSeatInfo data) {
        this.data = data;
    }
}
