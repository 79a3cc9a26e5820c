/* Stub: small replacement for android-gif-drawable (its AAR carries only Android native code), written from the app's calls. */
package pl.droidsonroids.gif;

public interface AnimationListener {
    /** @param loopNumber 0 after the first pass */
    void onAnimationCompleted(int loopNumber);
}
