/*
 * Keeps one page of orders as data.list, reusing OrderDetailBean.DataBean for each entry, so a
 * list entry and a single order share every field and getter. Walking getData().getList() needs
 * null checks at both levels, since each stays null until its setter runs.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * A page of skill orders: {statusCode, message, data: {list}}.
 */
public class OrderListBean {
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
        private List<OrderDetailBean.DataBean> list;

        public List<OrderDetailBean.DataBean> getList() {
            return list;
        }

        public void setList(List<OrderDetailBean.DataBean> list) {
            this.list = list;
        }
    }
}
