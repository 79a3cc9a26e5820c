/*
 * Holds a response envelope whose data is a list of skins, each with an id, a background image
 * name, its URL and an end date. Accessors store and return values unchanged, and the list stays
 * null until set.
 */
package cardiac.live.com.chatroom.bean;

import java.util.List;

/**
 * Backgrounds the room owner may choose; endDate 0 means the skin never expires.
 */
public class SkinBean {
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
        private String id;
        private String backgroundImageName;
        private String backgroundImageUrl;
        /**
         * A long that defaults to 0; because 0 means no expiry, a skin whose endDate was never set
         * reads as never expiring.
         */
        private long endDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBackgroundImageName() {
            return backgroundImageName;
        }

        public void setBackgroundImageName(String backgroundImageName) {
            this.backgroundImageName = backgroundImageName;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

    }
}
