/*
 * Holds the response envelope for one room member's profile. Its data carries identity fields
 * (member id, account number, nickname, avatar, signature), two integer flags for the
 * room-specific focus and ban state, and a UserPendantAttributes object. Getters and setters pass
 * fields through unchanged, so each flag keeps whatever integer the response held.
 */
package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.UserPendantAttributes;

/**
 * A room member as the seat and barrage dialogs show them (room-specific focus and ban state).
 */
public class DialogUserBean {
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
        private String memberId;
        /**
         * Kept as a String, so leading zeros and non-digit characters survive unchanged.
         */
        private String accountNumber;
        private String nickname;
        private String headPortraitUrl;
        private String signature;
        /**
         * An integer flag rather than a boolean; it defaults to 0 when never set, so an unset
         * field reads the same as a stored 0.
         */
        private int isFocus;
        /**
         * Same int-flag form as isFocus: the stored value is kept as is, and 0 is the default.
         */
        private int isSealWord;
        /**
         * Passed through by reference and null when never set, so callers must check it before
         * reading pendant attributes.
         */
        private UserPendantAttributes userCommonVo;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getIsSealWord() {
            return isSealWord;
        }

        public void setIsSealWord(int isSealWord) {
            this.isSealWord = isSealWord;
        }

        public UserPendantAttributes getUserCommonVo() {
            return userCommonVo;
        }

        public void setUserCommonVo(UserPendantAttributes userCommonVo) {
            this.userCommonVo = userCommonVo;
        }

    }
}
