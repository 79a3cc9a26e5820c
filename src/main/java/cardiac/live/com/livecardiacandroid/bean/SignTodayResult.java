/*
 * Response wrapper for today's sign-in: statusCode and message report the outcome, and DataBean
 * carries memberSignId. data stays null when the response omits it, so memberSignId has to be
 * reached through a null check on getData(). All accessors store or return their fields unchanged.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Result of today's sign-in; memberSignId is needed to collect the sign-in gift.
 */
public class SignTodayResult {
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
        private String memberSignId;

        public String getMemberSignId() {
            return memberSignId;
        }

        public void setMemberSignId(String memberSignId) {
            this.memberSignId = memberSignId;
        }
    }
}
