/* Stand-in: plain replacement for the Umeng push service SDK, not rebuilt; lets the app's code run. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

/** Base of the screen a vendor notification opens. No push arrives here, so onMessage is never called. */
public class UmengNotifyClickActivity extends Activity {
    public void onMessage(Intent intent) {
    }
}
