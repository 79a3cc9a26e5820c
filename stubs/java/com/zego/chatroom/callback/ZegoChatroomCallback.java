/* Stand-in: plain replacement for the Zego Chatroom SDK, not rebuilt; lets the app's code run. */
package com.zego.chatroom.callback;

import com.zego.chatroom.entity.ZegoChatroomSeat;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

import java.util.List;

/**
 * The in-process ZegoChatroom sends only login, seat-list, take, leave, change-seat, mute and
 * kick-out events. It never calls the rest.
 */
public interface ZegoChatroomCallback {
    /** Full seat list of the room, after any seat change. */
    void onSeatsUpdate(List<ZegoChatroomSeat> seats);

    void onUserTakeSeat(ZegoChatroomUser user, int index);

    void onUserLeaveSeat(ZegoChatroomUser user, int index);

    void onUserChangeSeat(ZegoChatroomUser user, int fromIndex, int toIndex);

    void onUserPickUp(ZegoChatroomUser fromUser, ZegoChatroomUser toUser, int index);

    void onUserKickOut(ZegoChatroomUser fromUser, ZegoChatroomUser toUser, int index);

    void onSeatMute(ZegoChatroomUser fromUser, boolean isMute, int index);

    void onSeatClose(ZegoChatroomUser fromUser, boolean isClose, int index);

    void onLoginEventOccur(int event, int status, ResultCode errorCode);

    void onAutoReconnectStop(int reason);

    void onLiveQualityUpdate(ZegoChatroomUser user, ZegoUserLiveQuality quality);

    void onLiveExtraInfoUpdate(ZegoChatroomUser user, String extraInfo);

    void onLiveStatusUpdate(ZegoChatroomUser user, int liveStatus);

    void onSoundLevelUpdate(ZegoChatroomUser user, float soundLevel);

    void onAVEngineStop();
}
