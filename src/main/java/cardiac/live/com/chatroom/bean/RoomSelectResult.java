/*
 * Pairs a SelectRoomTypeBean with an enabledNotify flag in one Serializable object. Serializing it
 * also writes roomResult, which must then be serializable when it is not null.
 */
package cardiac.live.com.chatroom.bean;

import java.io.Serializable;

public class RoomSelectResult implements Serializable {

    private SelectRoomTypeBean roomResult;

    private boolean enabledNotify;


    /**
     * Both values are stored exactly as passed, with no null check.
     */
    public RoomSelectResult(SelectRoomTypeBean roomResult, boolean enabledNotify) {
        this.roomResult = roomResult;
        this.enabledNotify = enabledNotify;
    }

    public SelectRoomTypeBean getRoomResult() {
        return roomResult;
    }

    public void setRoomResult(SelectRoomTypeBean roomResult) {
        this.roomResult = roomResult;
    }

    public boolean isEnabledNotify() {
        return enabledNotify;
    }

    public void setEnabledNotify(boolean enabledNotify) {
        this.enabledNotify = enabledNotify;
    }
}
