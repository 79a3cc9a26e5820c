/*
 * Holds the reply on which channels the account has bound, with the phone number and the WeChat id
 * inside DataBean.
 */
package cardiac.live.com.userprofile.bean;

/**
 * Account binding state: {statusCode, message, data: {phone, wechatId}}; an empty value means not bound.
 */
public class AccountBindStatusBean {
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
         * The bean has no check of its own for whether a channel is bound, so callers test phone
         * and wechatId for emptiness themselves; both stay null until set.
         */
        private String phone;
        private String wechatId;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWechatId() {
            return wechatId;
        }

        public void setWechatId(String wechatId) {
            this.wechatId = wechatId;
        }
    }
}
