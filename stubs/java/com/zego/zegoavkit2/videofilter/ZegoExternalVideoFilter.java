/* Stand-in: plain replacement for the Zego LiveRoom SDK (zegoavkit2), not rebuilt; lets the app's code run. */
package com.zego.zegoavkit2.videofilter;

public class ZegoExternalVideoFilter {
    private static ZegoVideoFilterFactory sFactory;

    /** Keeps the factory as the filter (null clears it); no frame passes through it. */
    public static void setVideoFilterFactory(ZegoVideoFilterFactory factory, int channelIndex) {
        sFactory = factory;
    }
}
