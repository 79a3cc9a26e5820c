/* Stand-in: plain replacement for the Zego LiveRoom SDK (zegoavkit2), not rebuilt; lets the app's code run. */
package com.zego.zegoavkit2;

/** Base of external video capture sources handed to ZegoExternalVideoCapture. */
public abstract class ZegoVideoCaptureFactory {
}
