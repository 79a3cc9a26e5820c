/*
 * A mutable holder that the create-room form fills field by field. Nothing here checks that name,
 * content, avatar or label are set, so each stays null until assigned.
 */
package cardiac.live.com.chatroom.bean;

/**
 * What the create-room form collects; type is the room model (1 multiple) and enabledNotify whether fans are told.
 */
public class RoomCreateResult {
    private String name;
    private String content;
    private String avatar;
    private String label;
    /**
     * Starts at 1, so a form that never picks a model still reports type 1.
     */
    private int type = 1;
    /**
     * Defaults to false, so fans are not told unless setEnabledNotify(true) is called.
     */
    private boolean enabledNotify;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnabledNotify() {
        return enabledNotify;
    }

    public void setEnabledNotify(boolean enabledNotify) {
        this.enabledNotify = enabledNotify;
    }

}
