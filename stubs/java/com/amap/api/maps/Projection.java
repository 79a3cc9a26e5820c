/* Stand-in: plain replacement for the AMap map service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/** Screen point to coordinates by Web Mercator around the camera centre (the view centre). */
public class Projection {
    private final MapView view;
    private final LatLng target;
    private final float zoom;

    Projection(MapView view, LatLng target, float zoom) {
        this.view = view;
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng fromScreenLocation(Point point) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(target.latitude));
        double cx = (target.longitude + 180) / 360 * size;
        double cy = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        double x = cx + point.x - view.getWidth() / 2.0;
        double y = cy + point.y - view.getHeight() / 2.0;
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / size)));
        return new LatLng(lat, lng);
    }
}
