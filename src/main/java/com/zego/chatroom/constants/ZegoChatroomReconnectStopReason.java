/*
 * Defines the reconnect stop reason codes 0 to 4 and a lookup that turns a code into a short text.
 */
package com.zego.chatroom.constants;

public class ZegoChatroomReconnectStopReason {
    public static final int Param = 0;
    public static final int LOGOUT = 1;
    public static final int KICK_OUT = 2;
    public static final int TIME_OUT = 3;
    public static final int SYNC_ERROR = 4;

    /**
     * Codes 0 to 4 map to their phrases; any other code, including a negative one, returns
     * "undefined".
     */
    public static String getReconnectStopReasonString(int reason) {
        String stopReason = "undefined";
        switch (reason) {
            case 0:
                stopReason = "param invalid";
                break;
            case 1:
                stopReason = "logout";
                break;
            case 2:
                stopReason = "kick out";
                break;
            case 3:
                stopReason = "time out";
                break;
            case 4:
                stopReason = "sync error";
            default:
                break;
        }

        return stopReason;
    }
}
