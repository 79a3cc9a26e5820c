/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc;

/** Engine settings; held only. */
public class QNRTCSetting {
    public enum CAMERA_FACING_ID {
        FRONT
    }

    private CAMERA_FACING_ID mCameraID = CAMERA_FACING_ID.FRONT;
    private boolean mHWCodecEnabled = true;

    public QNRTCSetting setCameraID(CAMERA_FACING_ID cameraID) {
        mCameraID = cameraID;
        return this;
    }

    public QNRTCSetting setHWCodecEnabled(boolean enabled) {
        mHWCodecEnabled = enabled;
        return this;
    }
}
