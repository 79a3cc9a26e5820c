/* Stand-in: plain replacement for the Zego Chatroom SDK, not rebuilt; lets the app's code run. */
package com.zego.chatroom.manager.musicplay;

/** A music file for the room's music player. */
public class ZegoMusicResource {
    final String path;
    final String name;

    public ZegoMusicResource(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
