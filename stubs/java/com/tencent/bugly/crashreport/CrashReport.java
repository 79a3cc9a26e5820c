/* Stand-in: plain replacement for the Bugly crash-reporting service SDK, not rebuilt; lets the app's code run. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/** Nothing is reported anywhere: calls are only written to the log. */
public class CrashReport {
    private static final String TAG = "CrashReport";

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i(TAG, "crash-report stand-in: init " + appId + " (nothing is uploaded)");
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception (not uploaded)", throwable);
    }
}
