/*
 * Keeps the reply of an order request in three fields filled through setters. The pay string is
 * reached through getData().getALiPayBody(), so a null data object must be checked before that
 * second call.
 */
package cardiac.live.com.userprofile.bean;

/**
 * An Alipay order made by the server: {statusCode, message, data: {aLiPayBody}}, the order string PayTask takes.
 */
public class CreateAliOrderResult {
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
         * Returned unchanged by getALiPayBody and null until its setter runs.
         */
        private String aLiPayBody;

        public String getALiPayBody() {
            return aLiPayBody;
        }

        public void setALiPayBody(String aLiPayBody) {
            this.aLiPayBody = aLiPayBody;
        }
    }
}
