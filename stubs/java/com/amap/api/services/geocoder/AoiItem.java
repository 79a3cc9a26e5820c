/* Stand-in: plain replacement for the AMap search service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.services.geocoder;

public class AoiItem {
    private final String aoiName;

    AoiItem(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
