/* Stub: small replacement for SVGAPlayer-Android 2.x (not served by any registry), written from the app's calls. */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
