/*
 * Bundles an int drawabled, a text and a RoomSetting constant into one item. The constant is what
 * identifies the item, since RoomSetting offers no accessor for its numeric value.
 */
package cardiac.live.com.chatroom.bean;

public class RoomItemSettingBean {

    private int drawabled;
    private String text;
    private RoomSetting roomSetting;

    /**
     * Stores all three values as passed, with no null check.
     */
    public RoomItemSettingBean(int drawabled, String text, RoomSetting roomSetting) {
        this.drawabled = drawabled;
        this.text = text;
        this.roomSetting = roomSetting;
    }

    public int getDrawabled() {
        return drawabled;
    }

    public void setDrawabled(int drawabled) {
        this.drawabled = drawabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public RoomSetting getRoomSetting() {
        return roomSetting;
    }

    public void setRoomSetting(RoomSetting roomSetting) {
        this.roomSetting = roomSetting;
    }
}
