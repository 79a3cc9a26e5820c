/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String streamID;
    public String extraInfo;
}
