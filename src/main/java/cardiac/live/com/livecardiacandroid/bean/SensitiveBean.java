/*
 * Response wrapper for the sensitive word list: statusCode and message report the outcome, and
 * data is the list of words as plain strings. The accessors neither copy nor check the list, so it
 * can be null.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.util.List;

/**
 * Sensitive word list result.
 */
public class SensitiveBean {
    private int statusCode;
    private String message;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
