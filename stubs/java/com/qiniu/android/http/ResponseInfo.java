/* Stand-in: plain replacement for the Qiniu storage (upload) SDK, not rebuilt; lets the app's code run. */
package com.qiniu.android.http;

import org.json.JSONObject;

/** Result of an upload: statusCode 200 on success, with response {"key": key}; else an error code and a null response. */
public class ResponseInfo {
    public final int statusCode;
    public final String error;
    public final JSONObject response;

    public ResponseInfo(int statusCode, String error, JSONObject response) {
        this.statusCode = statusCode;
        this.error = error;
        this.response = response;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + ", response=" + response + "}";
    }
}
