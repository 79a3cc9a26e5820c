/* Stand-in: plain replacement for the AMap location service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Reports only the fix the system property amap.location gives (read at each startLocation, see
 * {@link StandInFix}), once, on the main looper. Without that setting nothing is reported.
 */
public class AMapLocationClient {
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation fix = StandInFix.read();
        if (fix == null) {
            Log.i("AMapLocationClient", "no location set (system property " + StandInFix.PROPERTY + "): nothing reported");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLocationChanged(fix);
        });
    }
}
