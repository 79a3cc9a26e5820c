/*
 * Plain data holder for the version check response. statusCode and message wrap a DataBean holding
 * the update text, the state and the apk address, each read and written through its getter and
 * setter.
 */
package cardiac.live.bean;

/**
 * The app version check (appapi/system/app/version): the update text, whether it is forced (state 1) and the apk address.
 */
public class AppUpdateInfo {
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

    /**
     * The response payload; data is null until it is set.
     */
    public static class DataBean {
        private String content;
        /**
         * A primitive int, so an unset state reads as 0, not the forcing value 1.
         */
        private int state;
        private String fullDownloadUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getFullDownloadUrl() {
            return fullDownloadUrl;
        }

        public void setFullDownloadUrl(String fullDownloadUrl) {
            this.fullDownloadUrl = fullDownloadUrl;
        }
    }
}
