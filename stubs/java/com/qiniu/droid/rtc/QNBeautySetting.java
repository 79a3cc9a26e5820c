/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc;

/** Beauty levels for the engine's built-in filter, plus whether it is on; held only. */
public class QNBeautySetting {
    private final float mSmooth;
    private final float mWhiten;
    private final float mRedden;
    private boolean mEnable;

    public QNBeautySetting(float smooth, float whiten, float redden) {
        mSmooth = smooth;
        mWhiten = whiten;
        mRedden = redden;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
