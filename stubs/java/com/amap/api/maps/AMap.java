/* Stand-in: plain replacement for the AMap map service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.StandInFix;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link MapView}, kept in memory: camera, markers and listeners. Camera changes are
 * reported on the main looper. "My location" reports the fix given by the system property
 * amap.location (see {@link StandInFix}); without it there is no fix.
 */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 10f;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener myLocationListener;
    AMapGestureListener gestureListener;

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
        cameraChanged(null);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * durationMs is ignored in this stub: the camera jumps at once and the listener and callback
     * run on the next main-looper turn, unlike AMap, which animates the move over that time.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        apply(update);
        cameraChanged(callback);
    }

    /**
     * The marker is only kept in the list and nothing draws it, unlike AMap, which shows it on the
     * map.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) return;
        // One fix per call with no later updates, unlike AMap, which keeps reporting as the device
        // moves.
        final AMapLocation fix = StandInFix.read();
        if (fix == null) return;
        main.post(() -> {
            if (myLocationStyle != null && myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fix.getLatitude(), fix.getLongitude()), zoom));
            }
            if (myLocationListener != null) myLocationListener.onMyLocationChange(fix);
        });
    }

    public Projection getProjection() {
        return new Projection(view, target, zoom);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    private void apply(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
    }

    /** Moves the camera so that the point dx,dy pixels from the view centre becomes the centre. */
    void panBy(float dx, float dy) {
        android.graphics.Point p = new android.graphics.Point(
                (int) (view.getWidth() / 2f + dx), (int) (view.getHeight() / 2f + dy));
        target = getProjection().fromScreenLocation(p);
        if (cameraListener != null) cameraListener.onCameraChange(new CameraPosition(target, zoom));
    }

    void cameraChanged(final CancelableCallback callback) {
        final CameraPosition position = new CameraPosition(target, zoom);
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(position);
                cameraListener.onCameraChangeFinish(position);
            }
            if (callback != null) callback.onFinish();
        });
    }
}
