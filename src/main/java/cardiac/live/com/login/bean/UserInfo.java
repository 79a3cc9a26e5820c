/*
 * Has the same envelope shape as the captcha answer, but its data holds the user's account fields
 * and the session token. Every value goes in and out through plain getters and setters, with no
 * checks.
 */
package cardiac.live.com.login.bean;

/**
 * Login answer (phone, third-party, saveRegister): the user and the session token. statusCode 415
 * means the profile is still to be completed.
 */
public class UserInfo {
    /**
     * A primitive: it reads 0 until set, so 0 cannot tell a missing code from one that was sent.
     */
    private int statusCode;
    private String message;
    /**
     * getData returns null until setData is called, so reading its fields needs a null check.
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

    /**
     * One object carries both the profile fields and the token.
     */
    public static class DataBean {
        private String id;
        private String accountNumber;
        private String easemobName;
        private String easemobPassword;
        private String headPortraitUrl;
        private String nickname;
        private String phone;
        private String token;
        /** 1 VIP, 2 not */
        private Integer hasVip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getEasemobName() {
            return easemobName;
        }

        public void setEasemobName(String easemobName) {
            this.easemobName = easemobName;
        }

        public String getEasemobPassword() {
            return easemobPassword;
        }

        public void setEasemobPassword(String easemobPassword) {
            this.easemobPassword = easemobPassword;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Boxed, so it can return null. In Java, getHasVip() == 1 unboxes and throws
         * NullPointerException when unset, while Integer.valueOf(1).equals(getHasVip()) just gives
         * false.
         */
        public Integer getHasVip() {
            return hasVip;
        }

        public void setHasVip(Integer hasVip) {
            this.hasVip = hasVip;
        }
    }
}
