/* Stand-in: plain replacement for the AMap location service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.location;

import android.location.Location;

/** A fix: coordinates from {@link Location}, plus the place names the setting gave. */
public class AMapLocation extends Location {
    int errorCode;
    String province;
    String city;
    String cityCode;
    String district;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }
}
