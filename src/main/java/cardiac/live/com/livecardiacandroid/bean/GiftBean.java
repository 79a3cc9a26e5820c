/*
 * Response wrapper for the gift list: statusCode and message report the outcome, and data holds
 * the GiftItemBean entries. The accessors only read and write fields, so data stays null when the
 * response leaves it out.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.util.List;

/**
 * Gift list result.
 */
public class GiftBean {
    private int statusCode;
    private String message;
    private List<GiftItemBean> data;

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

    public List<GiftItemBean> getData() {
        return data;
    }

    public void setData(List<GiftItemBean> data) {
        this.data = data;
    }
}
