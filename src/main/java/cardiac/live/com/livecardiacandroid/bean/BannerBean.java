/*
 * Parsed banner response whose data is a list of ItemBannerBean rather than a single object. A
 * response without data leaves the list null, not empty, so callers check for null before
 * iterating.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.util.List;

/**
 * Banner list result.
 */
public class BannerBean {
    private int statusCode;
    private String message;
    private List<ItemBannerBean> data;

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

    public List<ItemBannerBean> getData() {
        return data;
    }

    public void setData(List<ItemBannerBean> data) {
        this.data = data;
    }
}
