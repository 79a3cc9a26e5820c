/*
 * Holds a response envelope whose data is a list of DataBean entries. Each entry is an id and name
 * pair that also implements TagInterface, so it can be handed to code that expects that interface.
 */
package cardiac.live.bean;

import cardiac.live.com.livecardiacandroid.bean.TagInterface;
import java.util.List;

/**
 * The industries the nearby entertainment page shows as tabs.
 */
public class NearbyIndustryCategoryBean {
    private int statusCode;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * getName here is a plain getter that satisfies TagInterface, so it returns null when no name
     * was set; unlike the label type in TagBean, it has no empty-string fallback.
     */
    public static class DataBean implements TagInterface {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
