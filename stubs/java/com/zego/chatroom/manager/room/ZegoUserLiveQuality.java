/* Stand-in: plain replacement for the Zego Chatroom SDK, not rebuilt; lets the app's code run. */
package com.zego.chatroom.manager.room;

/** Live quality of a seated user; no audio flows in the stand-in, so none is ever reported. */
public class ZegoUserLiveQuality {
}
