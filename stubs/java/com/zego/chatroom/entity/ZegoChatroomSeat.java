/* Stand-in: plain replacement for the Zego Chatroom SDK, not rebuilt; lets the app's code run. */
package com.zego.chatroom.entity;

/** One seat of a room: who sits on it (null when empty), and whether it is closed or muted. */
public class ZegoChatroomSeat {
    public ZegoChatroomUser mUser;
    public boolean isClosed;
    public boolean isMute;

    @Override
    public String toString() {
        return "ZegoChatroomSeat{user=" + mUser + ", closed=" + isClosed + ", mute=" + isMute + "}";
    }
}
