/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    /** Video bit rate in kbps. */
    public double vkbps;
    /** Video frame rate after the jitter buffer. */
    public double vdjFps;
}
