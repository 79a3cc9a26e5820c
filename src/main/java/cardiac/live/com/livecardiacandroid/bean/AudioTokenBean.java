/*
 * Parsed upload-token response: status, message, and data with the token and the transcoding
 * address. It has plain accessors only.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Upload token for an audio or video file, with the URL of its transcoded copy.
 */
public class AudioTokenBean {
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
        private String token;
        /**
         * Taken from the response as is; nothing here builds or checks the address.
         */
        private String transcodingUrl;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTranscodingUrl() {
            return transcodingUrl;
        }

        public void setTranscodingUrl(String transcodingUrl) {
            this.transcodingUrl = transcodingUrl;
        }
    }
}
