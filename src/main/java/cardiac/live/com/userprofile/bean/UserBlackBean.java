/*
 * Holds one response listing my blacklist. Its list elements are the top-level
 * UserProfileBlackItemBean, so items can be passed around without the envelope.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * A page of my blacklist: {statusCode, message, data: {list}}.
 */
public class UserBlackBean {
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
         * Null when the key is absent; each element is a separate UserProfileBlackItemBean rather
         * than a nested class.
         */
        private List<UserProfileBlackItemBean> list;

        public List<UserProfileBlackItemBean> getList() {
            return list;
        }

        public void setList(List<UserProfileBlackItemBean> list) {
            this.list = list;
        }
    }
}
