/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom.constants;

/** Capture/encode settings handed to ZegoLiveRoom.setAVConfig; it only holds them. */
public class ZegoAvConfig {
    public static class Level {
        public static final int VeryLow = 0;
        public static final int Low = 1;
        public static final int Generic = 2;
        public static final int High = 3;
        public static final int VeryHigh = 4;
        public static final int SuperHigh = 5;
    }

    private int mEncodeWidth = 540;
    private int mEncodeHeight = 960;
    private int mCaptureWidth = 540;
    private int mCaptureHeight = 960;
    private int mBitrate = 1200000;
    private int mFps = 15;

    public ZegoAvConfig(int level) {
    }

    public void setVideoEncodeResolution(int width, int height) {
        mEncodeWidth = width;
        mEncodeHeight = height;
    }

    public void setVideoCaptureResolution(int width, int height) {
        mCaptureWidth = width;
        mCaptureHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        mBitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        mFps = fps;
    }
}
