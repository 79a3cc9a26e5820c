/*
 * Keeps the reply of a WeChat order request in three setter-filled fields. data holds the
 * WxPayImlBean reference exactly as passed to setData, and getData returns that same reference, so
 * it is null until setData runs.
 */
package cardiac.live.com.userprofile.bean;

import cardiac.live.com.livecardiacandroid.bean.WxPayImlBean;

/**
 * A WeChat pay order made by the server: {statusCode, message, data}.
 */
public class CreateWxOrderResult {
    private int statusCode;
    private String message;
    private WxPayImlBean data;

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

    public WxPayImlBean getData() {
        return data;
    }

    public void setData(WxPayImlBean data) {
        this.data = data;
    }
}
