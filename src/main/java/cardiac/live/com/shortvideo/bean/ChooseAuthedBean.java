package cardiac.live.com.shortvideo.bean;

/**
 * Who may watch a published video: its id as the server takes it (lookLimited), title and hint.
 */
public class ChooseAuthedBean {
    private int id;
    private String title;
    private String desc;
    private boolean selected;

    public ChooseAuthedBean(int id, String title, String desc) {
        this.id = id;
        this.title = title;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
