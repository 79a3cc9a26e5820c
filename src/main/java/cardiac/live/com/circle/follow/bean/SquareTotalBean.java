/*
 * An answer whose DataBean has no fields, so only statusCode and message carry information.
 */
package cardiac.live.com.circle.follow.bean;

/**
 * Answer of the square's member-total request; nothing reads the figures in data.
 */
public class SquareTotalBean {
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

    /**
     * With no fields, any figures under data have nowhere to be stored; reading one means adding a
     * field and its accessors here.
     */
    public static class DataBean {
    }
}
