/* Stand-in: plain replacement for the AMap search service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in, not of the real SDK: the only places searches can find. The system property
 * amap.places names a JSON file holding an array of
 * {name, address, lat, lng, province, city, district, adCode, poiId}. Without it there are none.
 * The file is read at each search.
 */
public final class StandInPlaces {
    public static final String PROPERTY = "amap.places";

    private StandInPlaces() {
    }

    /**
     * Places whose name or address contains the keyword (all for an empty keyword); with a centre,
     * only those within radius metres, each with its distance.
     */
    public static List<PoiItem> search(String keyword, LatLonPoint center, int radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : load()) {
            boolean named = keyword == null || keyword.isEmpty()
                    || contains(item.title, keyword) || contains(item.snippet, keyword);
            if (!named) continue;
            if (center != null) {
                item.distance = distance(center, item.latLonPoint);
                if (item.distance > radius) continue;
            }
            found.add(item);
        }
        return found;
    }

    public static PoiItem byId(String poiId) {
        for (PoiItem item : load()) {
            if (item.poiId != null && item.poiId.equals(poiId)) return item;
        }
        return null;
    }

    /** The place nearest to the point, with its distance, or null when there are none. */
    public static PoiItem nearest(LatLonPoint point) {
        PoiItem best = null;
        for (PoiItem item : load()) {
            item.distance = distance(point, item.latLonPoint);
            if (best == null || item.distance < best.distance) best = item;
        }
        return best;
    }

    private static List<PoiItem> load() {
        List<PoiItem> items = new ArrayList<>();
        String path = System.getProperty(PROPERTY);
        if (path == null || path.trim().isEmpty()) return items;
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(Paths.get(path.trim())), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiItem item = new PoiItem();
                item.poiId = o.optString("poiId", null);
                item.title = o.optString("name", null);
                item.snippet = o.optString("address", null);
                item.latLonPoint = new LatLonPoint(o.getDouble("lat"), o.getDouble("lng"));
                item.provinceName = o.optString("province", null);
                item.cityName = o.optString("city", null);
                item.adName = o.optString("district", null);
                item.adCode = o.optString("adCode", null);
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read places from " + path, e);
        }
        return items;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /** Great-circle distance in metres. */
    private static int distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
