/* Stand-in: plain replacement for the Qiniu PLDroid short video SDK, not rebuilt; lets the app's code run. */
package com.qiniu.pili.droid.shortvideo;

/** Watermark image, position and alpha; held only (the stand-in's save does not draw it). */
public class PLWatermarkSetting {
    private int mResourceId;
    private float mX;
    private float mY;
    private int mAlpha = 255;

    public void setResourceId(int resourceId) {
        mResourceId = resourceId;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }
}
