/* Stand-in: plain replacement for the Umeng share/sign-in service SDK, not rebuilt; lets the app's code run. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sign-in: the platform's answer comes only from the system property umeng.auth.PLATFORM (e.g.
 * umeng.auth.WEIXIN) = a JSON object of the user data (uid, name, iconurl, gender ...). Present:
 * onComplete with that map; absent: onCancel (the user did not sign in). On the main looper.
 */
public class UMShareAPI {
    /** The action code of a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String json = System.getProperty("umeng.auth." + platform.name());
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (json == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
                return;
            }
            Map<String, String> data = new HashMap<>();
            try {
                JSONObject o = new JSONObject(json);
                for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, o.getString(key));
                }
            } catch (JSONException e) {
                listener.onError(platform, ACTION_GET_PROFILE, e);
                return;
            }
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }
}
