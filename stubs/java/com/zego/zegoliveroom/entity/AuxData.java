/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom.entity;

/** Aux audio data a publisher callback may hand back; the app only returns null. */
public class AuxData {
}
