/*
 * Holds a room's current setting states as plain fields: room type, lock, skin, label, microStatus
 * and showHeartValue. Nothing links these fields or checks their ranges. Every int starts at 0,
 * which for currentRoomType is the first type listed in its comment.
 */
package cardiac.live.com.chatroom.bean;

public class RoomSettingStatusInfo {

    /*
0 直播默认房间（公开房间）；
1 直播要密码的房间（要密码房间）；
2 要收费的房间（付费房间）；
     */
    private int currentRoomType;
    private int locked; //是否上锁
    private String currentSkin; //当前皮肤
    private String curentLabel; //当前标签
    private int microStatus; //自由上麦
    private int showHeartValue; //是否显示热度值

    public int getCurrentRoomType() {
        return currentRoomType;
    }

    public void setCurrentRoomType(int currentRoomType) {
        this.currentRoomType = currentRoomType;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public String getCurrentSkin() {
        return currentSkin;
    }

    public void setCurrentSkin(String currentSkin) {
        this.currentSkin = currentSkin;
    }

    /**
     * The getter and setter keep the field's spelling, so bean-based mappers see a property named
     * curentLabel. Renaming any of the three changes that property name.
     */
    public String getCurentLabel() {
        return curentLabel;
    }

    public void setCurentLabel(String curentLabel) {
        this.curentLabel = curentLabel;
    }

    public int getMicroStatus() {
        return microStatus;
    }

    public void setMicroStatus(int microStatus) {
        this.microStatus = microStatus;
    }

    public int getShowHeartValue() {
        return showHeartValue;
    }

    public void setShowHeartValue(int showHeartValue) {
        this.showHeartValue = showHeartValue;
    }
}
