/*
 * Response wrapper for a member's medals: statusCode and message report the outcome, and data is a
 * list of DataBean entries. Each entry holds only the full icon URL of one medal. Neither the list
 * nor its entries are checked or copied, so data can be null.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.util.List;

/**
 * A member's medal list.
 */
public class UserAwardBean {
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

    public static class DataBean {
        private String fullMedalIconUrl;

        public String getFullMedalIconUrl() {
            return fullMedalIconUrl;
        }

        public void setFullMedalIconUrl(String fullMedalIconUrl) {
            this.fullMedalIconUrl = fullMedalIconUrl;
        }
    }
}
