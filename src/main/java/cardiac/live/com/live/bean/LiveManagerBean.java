/*
 * Holds one page of a room's managers or its black list. Both lists share one shape: the outer
 * level, then a DataBean with a list of OnlineItemBean from the chatroom package. Because the item
 * type is shared with the chat room code, the same item handling can serve these lists.
 */
package cardiac.live.com.live.bean;

import cardiac.live.com.chatroom.bean.OnlineItemBean;
import java.util.List;

/** A page of a room's managers or black list. */
public class LiveManagerBean {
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
         * Null until set; nothing here supplies an empty list.
         */
        private List<OnlineItemBean> list;

        public List<OnlineItemBean> getList() {
            return list;
        }

        public void setList(List<OnlineItemBean> list) {
            this.list = list;
        }
    }
}
