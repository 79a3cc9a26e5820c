/*
 * Holds the response envelope for the hall; data carries a total count and the page's RoomItemBean
 * entries.
 */
package cardiac.live.com.chatroom.bean;

import java.util.List;

/**
 * A page of the room hall.
 */
public class RoomBean {
    private int statusCode;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        /**
         * Independent of list: list.size() covers only this page, so a caller compares the
         * accumulated size with total to decide whether to load more.
         */
        private int total;
        private List<RoomItemBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RoomItemBean> getList() {
            return list;
        }

        public void setList(List<RoomItemBean> list) {
            this.list = list;
        }

    }
}
