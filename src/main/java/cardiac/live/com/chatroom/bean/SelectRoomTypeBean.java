/*
 * An option value built through its four-argument constructor, which is the only constructor, so
 * there is no no-argument form; the setters can still change each field afterwards. It implements
 * Serializable, so it can be passed where Java serialization is needed.
 */
package cardiac.live.com.chatroom.bean;

import java.io.Serializable;

/**
 * A room type offered when creating a room; type is sent as the room's currentModel.
 */
public class SelectRoomTypeBean implements Serializable {
    private int type;
    private String name;
    private String desc;
    /**
     * Held as an int, not as an image object.
     */
    private int drawable;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }


    public SelectRoomTypeBean(int type, String name, String desc, int drawable) {
        this.type = type;
        this.name = name;
        this.desc = desc;
        this.drawable = drawable;
    }
}
