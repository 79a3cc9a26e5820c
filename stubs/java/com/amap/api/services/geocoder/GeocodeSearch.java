/* Stand-in: plain replacement for the AMap search service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers only from the places of the amap.places setting ({@link StandInPlaces}), on the main
 * looper with code 1000: a name search lists the places whose name or address holds the name; a
 * reverse search gives the nearest place (an empty address when there are no places).
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        main.post(() -> {
            PoiItem place = StandInPlaces.nearest(query.getPoint());
            RegeocodeAddress address = new RegeocodeAddress();
            if (place != null) {
                address.province = place.getProvinceName();
                address.city = place.getCityName();
                address.district = place.getAdName();
                address.adCode = place.getAdCode();
                address.formatAddress = place.getSnippet();
                address.aois.add(new AoiItem(place.getTitle()));
            }
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        main.post(() -> {
            List<GeocodeAddress> list = new ArrayList<>();
            for (PoiItem place : StandInPlaces.search(query.locationName, null, 0)) {
                GeocodeAddress address = new GeocodeAddress();
                address.province = place.getProvinceName();
                address.city = place.getCityName();
                address.district = place.getAdName();
                address.adcode = place.getAdCode();
                address.formatAddress = place.getSnippet();
                address.latLonPoint = place.getLatLonPoint();
                list.add(address);
            }
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, list), 1000);
        });
    }
}
