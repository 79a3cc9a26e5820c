/*
 * Same five reconnect stop reason codes as the constants class, without a text lookup.
 */
package com.zego.chatroom.manager.room;

public final class ZegoRoomReconnectStopReason {
    public static final int Param = 0;
    public static final int LOGOUT = 1;
    public static final int KICK_OUT = 2;
    public static final int TIME_OUT = 3;
    public static final int SYNC_ERROR = 4;
}
