/* Stand-in: plain replacement for the Qiniu storage (upload) SDK, not rebuilt; lets the app's code run. */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
