/* Stand-in: plain replacement for the Qiniu storage (upload) SDK, not rebuilt; lets the app's code run. */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads without a server: a request with an existing file and a valid token is answered with
 * status 200 and {"key": key}; a missing file or token gets an error code, and a token that is not
 * an upload token (accessKey:sign:putPolicy) or whose policy deadline has passed gets 401, as the
 * storage service answers. Nothing leaves the device.
 */
public class UploadManager {
    /** Error codes as the SDK names them: no such file, no token. */
    private static final int INVALID_FILE = -3;
    private static final int INVALID_TOKEN = -5;
    private static final int UNAUTHORIZED = 401;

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
            if (deadline(token) * 1000 < System.currentTimeMillis()) {
                return new ResponseInfo(UNAUTHORIZED, "expired or bad token", null);
            }
            response.put("key", key);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new ResponseInfo(200, null, response);
    }

    /** The put policy's deadline (seconds), 0 when the token is not an upload token. */
    private static long deadline(String token) {
        String[] parts = token.split(":");
        try {
            return parts.length != 3 ? 0 : new JSONObject(new String(
                    android.util.Base64.decode(parts[2], android.util.Base64.URL_SAFE))).optLong("deadline");
        } catch (JSONException | IllegalArgumentException e) {
            return 0;
        }
    }
}
