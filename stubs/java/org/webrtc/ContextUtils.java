/* Stand-in: plain replacement for WebRTC's ContextUtils (shipped inside the Qiniu RTC SDK), not rebuilt; lets the app's code run. */
package org.webrtc;

import android.content.Context;

/** Holds the application context given by QNRTCEnv.init. */
public class ContextUtils {
    private static Context sApplicationContext;

    public static void initialize(Context applicationContext) {
        sApplicationContext = applicationContext;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
