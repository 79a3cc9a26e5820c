/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom.entity;

/** Publish quality report; the app reads no field of it. */
public class ZegoPublishStreamQuality {
}
