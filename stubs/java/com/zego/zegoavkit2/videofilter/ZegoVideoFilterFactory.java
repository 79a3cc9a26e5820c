/* Stand-in: plain replacement for the Zego LiveRoom SDK (zegoavkit2), not rebuilt; lets the app's code run. */
package com.zego.zegoavkit2.videofilter;

/** Base of external video filters handed to ZegoExternalVideoFilter. */
public abstract class ZegoVideoFilterFactory {
}
