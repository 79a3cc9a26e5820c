/*
 * Holds a response envelope made of a status code, a message and a data object whose list holds
 * the nearby people entries. Each getter and setter reads or writes its field directly, with no
 * checks and no copying.
 */
package cardiac.live.bean;

import java.util.List;

/**
 * A page of nearby people.
 */
public class NearPeopleBean {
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
         * Stays null until setList is called, so callers must check it before iterating.
         */
        private List<NearByPeopleListBean> list;

        public List<NearByPeopleListBean> getList() {
            return list;
        }

        public void setList(List<NearByPeopleListBean> list) {
            this.list = list;
        }
    }
}
