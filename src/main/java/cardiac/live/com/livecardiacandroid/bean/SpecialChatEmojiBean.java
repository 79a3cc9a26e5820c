/*
 * Response wrapper for the chat emoji package request: statusCode and message report the outcome,
 * and DataBean holds the package's fullFileUrl. data stays null if the response omits it, and
 * every accessor stores or returns its field as given.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Result of the chat emoji package request.
 */
public class SpecialChatEmojiBean {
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
        private String fullFileUrl;

        public String getFullFileUrl() {
            return fullFileUrl;
        }

        public void setFullFileUrl(String fullFileUrl) {
            this.fullFileUrl = fullFileUrl;
        }
    }
}
