/*
 * Holds a response envelope whose data is a plain list of RoomItemBean entries, with no total or
 * paging wrapper as the hall page has; data stays null when unset.
 */
package cardiac.live.com.chatroom.bean;

import java.util.List;

/**
 * The rooms of the signed-in user.
 */
public class MyRoomBean {
    private int statusCode;
    private String message;
    private List<RoomItemBean> data;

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

    public List<RoomItemBean> getData() {
        return data;
    }

    public void setData(List<RoomItemBean> data) {
        this.data = data;
    }

}
