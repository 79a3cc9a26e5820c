/* Stand-in: plain replacement for the AMap search service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    String province;
    String city;
    String district;
    String adcode;
    String formatAddress;
    LatLonPoint latLonPoint;

    GeocodeAddress() {
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
