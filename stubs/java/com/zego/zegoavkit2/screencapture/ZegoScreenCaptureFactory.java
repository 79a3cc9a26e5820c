/* Stand-in: plain replacement for the Zego LiveRoom SDK (zegoavkit2), not rebuilt; lets the app's code run. */
package com.zego.zegoavkit2.screencapture;

import android.media.projection.MediaProjection;

import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

/** Screen capture source; it holds the projection it is given. */
public class ZegoScreenCaptureFactory extends ZegoVideoCaptureFactory {
    private MediaProjection mMediaProjection;

    public void setMediaProjection(MediaProjection mediaProjection) {
        mMediaProjection = mediaProjection;
    }
}
