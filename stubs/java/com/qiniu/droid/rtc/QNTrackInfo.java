/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc;

/** A published media track; the stand-in only makes the local audio track. */
public class QNTrackInfo {
    private final String mKind;

    QNTrackInfo(String kind) {
        mKind = kind;
    }

    @Override
    public String toString() {
        return "QNTrackInfo{kind=" + mKind + ", local}";
    }
}
