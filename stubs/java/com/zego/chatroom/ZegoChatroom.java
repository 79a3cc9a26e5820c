/* Stand-in: plain replacement for the Zego Chatroom SDK, not rebuilt; lets the app's code run. */
package com.zego.chatroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zego.chatroom.callback.ZegoChatroomCallback;
import com.zego.chatroom.callback.ZegoSeatUpdateCallback;
import com.zego.chatroom.config.ZegoChatroomLiveConfig;
import com.zego.chatroom.entity.ZegoChatroomSeat;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Voice chat rooms without a server: rooms live in this process. A room exists once it was
 * created here, with as many empty seats as asked; joining an unknown room answers "room does not
 * exist" (62031003), the code the app answers by creating the room. The only user is the one given
 * to setupContext. Callbacks arrive on the main looper; no audio flows, so there are no sound level
 * or quality reports.
 */
public class ZegoChatroom {
    private static final int SUCCESS = 0;
    private static final int FAILED = -1;
    private static final int ROOM_NOT_EXIST = 62031003;
    /** The stand-in's own values for onLoginEventOccur: event "login finished", status in/out. */
    private static final int EVENT_LOGIN = 1;
    private static final int STATUS_LOGOUT = 0;
    private static final int STATUS_LOGIN = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, List<ZegoChatroomSeat>> sRooms = new HashMap<>();
    private static Context sContext;
    private static ZegoChatroomUser sUser;
    private static boolean sUseTestEnv;
    private static ZegoChatroom sShared;

    private final List<ZegoChatroomCallback> mCallbacks = new ArrayList<>();
    private final ZegoMusicPlayer mMusicPlayer = new ZegoMusicPlayer();
    private String mRoomID;
    private boolean mMuteMic;

    /**
     * This stub ignores appID and appSign, which the SDK uses to sign in to its service. The
     * boolean result only checks that a context and a user with a non-empty userID were given.
     */
    public static boolean setupContext(Context context, ZegoChatroomUser user, long appID, byte[] appSign) {
        sContext = context;
        sUser = user;
        return context != null && user != null && user.userID != null && !user.userID.isEmpty();
    }

    /**
     * Only stored. With no servers in this stub, no environment is switched.
     */
    public static void setUseTestEnv(boolean useTestEnv) {
        sUseTestEnv = useTestEnv;
    }

    public static synchronized ZegoChatroom shared() {
        if (sShared == null) {
            sShared = new ZegoChatroom();
        }
        return sShared;
    }

    public static synchronized void releaseShared() {
        if (sShared != null) {
            sShared.leaveRoom();
            sShared.mMusicPlayer.stop();
            sShared = null;
        }
    }

    public void addZegoChatroomCallback(ZegoChatroomCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeZegoChatroomCallback(ZegoChatroomCallback callback) {
        mCallbacks.remove(callback);
    }

    public ZegoMusicPlayer getMusicPlayer() {
        return mMusicPlayer;
    }

    /**
     * roomName and config are ignored. If roomID already exists, its old seats are kept and
     * seatCount goes unused.
     */
    public void createChatroom(String roomID, String roomName, int seatCount, ZegoChatroomLiveConfig config) {
        if (roomID != null && !roomID.isEmpty() && !sRooms.containsKey(roomID)) {
            List<ZegoChatroomSeat> seats = new ArrayList<>();
            for (int i = 0; i < seatCount; i++) {
                seats.add(new ZegoChatroomSeat());
            }
            sRooms.put(roomID, seats);
        }
        enter(roomID);
    }

    public void joinChatroom(String roomID, ZegoChatroomLiveConfig config) {
        enter(roomID);
    }

    private void enter(String roomID) {
        if (sContext == null || sUser == null) {
            notifyLogin(STATUS_LOGOUT, new ResultCode(FAILED, "setupContext was not called"));
        } else if (roomID == null || !sRooms.containsKey(roomID)) {
            notifyLogin(STATUS_LOGOUT, new ResultCode(ROOM_NOT_EXIST, "room does not exist: " + roomID));
        } else {
            if (mRoomID != null && !mRoomID.equals(roomID)) {
                leaveRoom();
            }
            mRoomID = roomID;
            notifyLogin(STATUS_LOGIN, new ResultCode(SUCCESS, "success"));
            notifySeats();
        }
    }

    /** Leaves the room, freeing the user's seat there. */
    public void leaveRoom() {
        List<ZegoChatroomSeat> seats = seats();
        int index = indexOf(seats, sUser);
        if (index >= 0) {
            seats.get(index).mUser = null;
        }
        mRoomID = null;
    }

    public void takeSeatAtIndex(final int index, ZegoSeatUpdateCallback callback) {
        List<ZegoChatroomSeat> seats = seats();
        if (seats == null || index < 0 || index >= seats.size()) {
            complete(callback, FAILED, seats == null ? "not in a room" : "no seat " + index);
            return;
        }
        final int oldIndex = indexOf(seats, sUser);
        final ZegoChatroomUser user = sUser;
        ZegoChatroomSeat seat = seats.get(index);
        if (oldIndex != index) {
            if (seat.isClosed || seat.mUser != null) {
                complete(callback, FAILED, "seat " + index + " is closed or taken");
                return;
            }
            if (oldIndex >= 0) {
                seats.get(oldIndex).mUser = null;
                notifyAll(c -> c.onUserChangeSeat(user, oldIndex, index));
            } else {
                notifyAll(c -> c.onUserTakeSeat(user, index));
            }
            seat.mUser = user;
            notifySeats();
        }
        complete(callback, SUCCESS, "success");
    }

    public void leaveSeat(ZegoSeatUpdateCallback callback) {
        List<ZegoChatroomSeat> seats = seats();
        final int index = indexOf(seats, sUser);
        if (index < 0) {
            complete(callback, FAILED, "not on a seat");
            return;
        }
        final ZegoChatroomUser user = seats.get(index).mUser;
        seats.get(index).mUser = null;
        notifyAll(c -> c.onUserLeaveSeat(user, index));
        notifySeats();
        complete(callback, SUCCESS, "success");
    }

    public void muteSeat(final boolean isMute, final int index, ZegoSeatUpdateCallback callback) {
        List<ZegoChatroomSeat> seats = seats();
        if (seats == null || index < 0 || index >= seats.size()) {
            complete(callback, FAILED, seats == null ? "not in a room" : "no seat " + index);
            return;
        }
        seats.get(index).isMute = isMute;
        final ZegoChatroomUser user = sUser;
        notifyAll(c -> c.onSeatMute(user, isMute, index));
        notifySeats();
        complete(callback, SUCCESS, "success");
    }

    /** Takes the given user (matched by userID) off their seat. */
    public void kickOut(ZegoChatroomUser user, ZegoSeatUpdateCallback callback) {
        List<ZegoChatroomSeat> seats = seats();
        final int index = indexOf(seats, user);
        if (index < 0) {
            complete(callback, FAILED, "user is not on a seat");
            return;
        }
        final ZegoChatroomUser seated = seats.get(index).mUser;
        final ZegoChatroomUser operator = sUser;
        seats.get(index).mUser = null;
        notifyAll(c -> c.onUserKickOut(operator, seated, index));
        notifySeats();
        complete(callback, SUCCESS, "success");
    }

    public void muteMic(boolean mute) {
        // Only the flag changes. Nothing is captured, so unlike the SDK no microphone stream is
        // muted.
        mMuteMic = mute;
    }

    public boolean isMuteMic() {
        return mMuteMic;
    }

    private List<ZegoChatroomSeat> seats() {
        return mRoomID == null ? null : sRooms.get(mRoomID);
    }

    private static int indexOf(List<ZegoChatroomSeat> seats, ZegoChatroomUser user) {
        if (seats == null || user == null || user.userID == null) {
            return -1;
        }
        for (int i = 0; i < seats.size(); i++) {
            ZegoChatroomUser seated = seats.get(i).mUser;
            if (seated != null && user.userID.equals(seated.userID)) {
                return i;
            }
        }
        return -1;
    }

    private void notifyLogin(final int status, final ResultCode result) {
        notifyAll(c -> c.onLoginEventOccur(EVENT_LOGIN, status, result));
    }

    /** Sends a copy of the room's seats as they are now. */
    private void notifySeats() {
        final List<ZegoChatroomSeat> copy = new ArrayList<>();
        for (ZegoChatroomSeat seat : seats()) {
            ZegoChatroomSeat c = new ZegoChatroomSeat();
            c.mUser = seat.mUser;
            c.isClosed = seat.isClosed;
            c.isMute = seat.isMute;
            copy.add(c);
        }
        notifyAll(c -> c.onSeatsUpdate(copy));
    }

    private void notifyAll(final Consumer<ZegoChatroomCallback> event) {
        MAIN.post(() -> {
            for (ZegoChatroomCallback callback : new ArrayList<>(mCallbacks)) {
                event.accept(callback);
            }
        });
    }

    private static void complete(final ZegoSeatUpdateCallback callback, int code, String msg) {
        if (callback != null) {
            final ResultCode result = new ResultCode(code, msg);
            MAIN.post(() -> callback.onCompletion(result));
        }
    }
}
