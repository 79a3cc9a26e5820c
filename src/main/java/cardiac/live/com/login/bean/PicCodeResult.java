/*
 * A mutable envelope of a status code, a message and a nested data object holding the image
 * string, read and written only through getters and setters.
 */
package cardiac.live.com.login.bean;

/**
 * Picture captcha answer: the image as base64.
 */
public class PicCodeResult {
    private int statusCode;
    private String message;
    /**
     * Null until setData is called.
     */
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
         * Stays text here; nothing in this class decodes it.
         */
        private String imgBase64;

        public String getImgBase64() {
            return imgBase64;
        }

        public void setImgBase64(String imgBase64) {
            this.imgBase64 = imgBase64;
        }
    }
}
