/* Stand-in: plain replacement for the AMap map service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A plain view holding one {@link AMap}; drags pan its camera and touches reach the gesture listener. */
public class MapView extends FrameLayout {
    private final AMap map;
    private final GestureDetector detector;
    private boolean panned;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) {
                if (map.gestureListener != null) map.gestureListener.onDown(e.getX(), e.getY());
                return true;
            }
            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                panned = true;
                map.panBy(dx, dy);
                if (map.gestureListener != null) map.gestureListener.onScroll(dx, dy);
                return true;
            }
            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (map.gestureListener != null) map.gestureListener.onFling(vx, vy);
                return true;
            }
            @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                if (map.gestureListener != null) map.gestureListener.onSingleTap(e.getX(), e.getY());
                return true;
            }
            @Override public boolean onDoubleTap(MotionEvent e) {
                if (map.gestureListener != null) map.gestureListener.onDoubleTap(e.getX(), e.getY());
                return true;
            }
            @Override public void onLongPress(MotionEvent e) {
                if (map.gestureListener != null) map.gestureListener.onLongPress(e.getX(), e.getY());
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub; AMap's MapView needs them to create, resume,
     * pause and free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags pan the camera here; there is no pinch zoom, unlike AMap's
        // MapView.
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (map.gestureListener != null) map.gestureListener.onUp(event.getX(), event.getY());
            if (panned) map.cameraChanged(null);
            panned = false;
        }
        return true;
    }
}
