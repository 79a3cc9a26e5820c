/* Stand-in: plain replacement for the AMap location service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
