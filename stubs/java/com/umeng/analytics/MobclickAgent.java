/* Stand-in: plain replacement for the Umeng analytics service SDK, not rebuilt; lets the app's code run. */
package com.umeng.analytics;

import android.content.Context;

/** Analytics: nothing is recorded or sent. */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
