/* Stand-in: plain replacement for the Qiniu storage (upload) SDK, not rebuilt; lets the app's code run. */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads without a server: a request with an existing file and a token is answered with status
 * 200 and {"key": key}; a missing file or token gets an error code. Nothing leaves the device.
 */
public class UploadManager {
    /** Error codes as the SDK names them: no such file, no token. */
    private static final int INVALID_FILE = -3;
    private static final int INVALID_TOKEN = -5;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Configuration mConfig;

    public UploadManager(Configuration config) {
        mConfig = config;
    }

    /** Answers the handler on the main looper. */
    public void put(File file, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        final ResponseInfo info = syncPut(file, key, token, options);
        mMain.post(() -> handler.complete(key, info, info.response));
    }

    public ResponseInfo syncPut(File file, String key, String token, UploadOptions options) {
        if (file == null || !file.isFile()) {
            return new ResponseInfo(INVALID_FILE, "file does not exist: " + file, null);
        }
        if (token == null || token.isEmpty()) {
            return new ResponseInfo(INVALID_TOKEN, "no upload token", null);
        }
        JSONObject response = new JSONObject();
        try {
            response.put("key", key);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new ResponseInfo(200, null, response);
    }
}
