/*
 * Forwards a notification tap into the normal start-up screen. The activity shows nothing itself,
 * and it logs the "body" extra of any message delivered to it.
 */
package cardiac.live.com.livecard.activity;

import android.content.Intent;
import android.os.Bundle;

import cardiac.live.com.livecard.SplashActivity;
import cardiac.live.com.livecardiacandroid.config.FunctionExtensionsKt;

import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {
    private static String TAG = MipushTestActivity.class.getName();
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Opens the splash screen and finishes right away, so pressing back never returns to this
        // empty activity.
        startActivity(new Intent(MipushTestActivity.this, SplashActivity.class));
        finish();

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        FunctionExtensionsKt.logd(body);
    }
}
