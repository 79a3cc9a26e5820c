/*
 * Keeps who invited the current member as an account number plus a state code, inside a DataBean
 * filled through setters. A null data means neither value is present.
 */
package cardiac.live.com.userprofile.bean;

/**
 * Who invited me: {statusCode, message, data: {accountNumber, state}}; state 1 = bound.
 */
public class InvitePersonInfo {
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
        private String accountNumber;
        /**
         * An int, so an absent value reads as 0, which differs from the bound code 1. Any other
         * number has no meaning given in this class.
         */
        private int state;

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
