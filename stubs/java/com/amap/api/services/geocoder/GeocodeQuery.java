/* Stand-in: plain replacement for the AMap search service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
