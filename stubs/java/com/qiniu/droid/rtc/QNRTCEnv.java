/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc;

import android.content.Context;

import org.webrtc.ContextUtils;

public class QNRTCEnv {
    private static QNLogLevel sLogLevel = QNLogLevel.INFO;
    private static boolean sLogFileEnabled;

    /** Keeps the application context (what ContextUtils.getApplicationContext() answers). */
    public static void init(Context context) {
        ContextUtils.initialize(context.getApplicationContext());
    }

    public static void setLogLevel(QNLogLevel level) {
        sLogLevel = level;
    }

    public static void setLogFileEnabled(boolean enabled) {
        sLogFileEnabled = enabled;
    }
}
