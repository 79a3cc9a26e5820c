/* Stand-in: plain replacement for the vendor push channels of the Umeng (agoo) push service SDK, not rebuilt; lets the app's code run. */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receiver base for the vendor's broadcasts; no vendor service sends any here. */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
