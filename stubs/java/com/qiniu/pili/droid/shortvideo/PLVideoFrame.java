/* Stand-in: plain replacement for the Qiniu PLDroid short video SDK, not rebuilt; lets the app's code run. */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

/** One decoded video frame and its time. */
public class PLVideoFrame {
    private final Bitmap mBitmap;
    private final long mTimestampMs;

    PLVideoFrame(Bitmap bitmap, long timestampMs) {
        mBitmap = bitmap;
        mTimestampMs = timestampMs;
    }

    public Bitmap toBitmap() {
        return mBitmap;
    }

    public long getTimestampMs() {
        return mTimestampMs;
    }
}
