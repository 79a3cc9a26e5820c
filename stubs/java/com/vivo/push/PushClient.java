/* Stand-in: plain replacement for the vivo push service SDK, not rebuilt; lets the app's code run. */
package com.vivo.push;

import android.content.Context;

/** No vivo push service is reached, so no registration id is ever issued. */
public class PushClient {
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public String getRegId() {
        return null;
    }
}
