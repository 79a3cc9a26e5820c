/* Stand-in: plain replacement for the AMap search service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.services.core;

/** One place of the amap.places setting (see {@link StandInPlaces}). */
public class PoiItem {
    String poiId;
    String title;
    String snippet;
    LatLonPoint latLonPoint;
    String provinceName;
    String cityName;
    String adName;
    String adCode;
    int distance = -1;

    PoiItem() {
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public String getAdCode() {
        return adCode;
    }

    /** The setting has no business areas; the district stands for it. */
    public String getBusinessArea() {
        return adName;
    }

    /** Metres from the search centre, -1 when the search had none. */
    public int getDistance() {
        return distance;
    }
}
