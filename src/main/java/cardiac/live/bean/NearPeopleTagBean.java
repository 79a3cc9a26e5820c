/*
 * Holds a response envelope whose data is a list of DataBean entries. The getters and setters pass
 * each field through unchanged.
 */
package cardiac.live.bean;

import java.util.List;

/**
 * The people labels (appapi/single/chat/list/single/chat/classify).
 */
public class NearPeopleTagBean {
    private int statusCode;
    private String message;
    /**
     * Stays null when never set, so callers must handle both a null list and an empty one.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declares no fields or methods, so an entry holds no values of its own.
     */
    public static class DataBean {
    }
}
