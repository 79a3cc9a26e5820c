/* Stand-in: plain replacement for the AMap map service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera change: a new centre and/or zoom (null parts stay as they are). */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
