/* Stand-in: plain replacement for the vendor push channels of the Umeng (agoo) push service SDK, not rebuilt; lets the app's code run. */
package org.android.agoo.huawei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Receiver base for the vendor's broadcasts; no vendor service sends any here. */
public class HuaweiPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
