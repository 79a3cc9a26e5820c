/* Stand-in: plain replacement for the vendor push channels of the Umeng (agoo) push service SDK, not rebuilt; lets the app's code run. */
package org.android.agoo.xiaomi;

import android.content.Context;

/** Registration with the vendor's push service: nothing to register with here, so nothing happens. */
public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
