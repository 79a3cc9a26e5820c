/* Stand-in: plain replacement for the Zego LiveRoom SDK (zegoavkit2), not rebuilt; lets the app's code run. */
package com.zego.zegoavkit2;

public class ZegoExternalVideoCapture {
    private static ZegoVideoCaptureFactory sFactory;

    /** Keeps the factory as the capture source (null clears it); nothing is captured. */
    public static void setVideoCaptureFactory(ZegoVideoCaptureFactory factory, int channelIndex) {
        sFactory = factory;
    }
}
