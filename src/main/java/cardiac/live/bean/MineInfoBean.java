/*
 * Holds the own-profile response. statusCode and message wrap a DataBean with the head portrait,
 * nickname, account number, the friend, following and fan counts, the video price, the gender and
 * maleGodState.
 */
package cardiac.live.bean;

/**
 * The logged-in user's own page (appapi/info/me/detail).
 */
public class MineInfoBean {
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
     * The profile payload; it is null until set, so callers check data before reading any of its
     * fields.
     */
    public static class DataBean {
        private String fullHeadPortraitUrl;
        private String nickname;
        private String accountNumber;
        /**
         * The three counts are primitive ints, so an unset count reads as 0 rather than null.
         */
        private int friendNum;
        private int attentionNum;
        private int fansNum;
        /**
         * videoPrice and gender are Integers and can be null when unset; unboxing either one
         * without a check throws NullPointerException.
         */
        private Integer videoPrice;
        private Integer gender;
        /**
         * A primitive int, unlike gender, so an unset state reads as 0 instead of null.
         */
        private int maleGodState;

        public String getFullHeadPortraitUrl() {
            return fullHeadPortraitUrl;
        }

        public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
            this.fullHeadPortraitUrl = fullHeadPortraitUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public int getFriendNum() {
            return friendNum;
        }

        public void setFriendNum(int friendNum) {
            this.friendNum = friendNum;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public Integer getVideoPrice() {
            return videoPrice;
        }

        public void setVideoPrice(Integer videoPrice) {
            this.videoPrice = videoPrice;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public int getMaleGodState() {
            return maleGodState;
        }

        public void setMaleGodState(int maleGodState) {
            this.maleGodState = maleGodState;
        }
    }
}
