/*
 * Holds a response envelope whose data is a flat list of OnlineItemBean entries. It reuses the
 * online-list entry type, so each member carries the same id, nickname, avatar, signature and
 * roomRole fields.
 */
package cardiac.live.com.chatroom.bean;

import java.util.List;

/**
 * The managers or the black list of a room.
 */
public class ManagerBlackBean {
    private int statusCode;
    private String message;
    private List<OnlineItemBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OnlineItemBean> getData() {
        return data;
    }

    public void setData(List<OnlineItemBean> data) {
        this.data = data;
    }

}
