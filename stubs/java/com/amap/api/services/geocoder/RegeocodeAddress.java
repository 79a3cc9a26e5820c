/* Stand-in: plain replacement for the AMap search service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/** The nearest place's names; the setting has no city codes, so getCityCode() is null. */
public class RegeocodeAddress {
    String province;
    String city;
    String district;
    String adCode;
    String formatAddress;
    final List<AoiItem> aois = new ArrayList<>();

    RegeocodeAddress() {
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}
