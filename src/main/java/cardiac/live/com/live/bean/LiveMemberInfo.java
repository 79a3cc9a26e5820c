/*
 * Holds one member's card inside one live room: the outer level plus a flat DataBean with profile
 * text, counts and int flags. Every flag and count is a plain int with no meaning fixed here.
 * Tests must therefore compare numbers, and an unset field reads as 0.
 */
package cardiac.live.com.live.bean;

/** A member's card in a live room (GET appapi/video/member/info/{room}/{member}). */
public class LiveMemberInfo {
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
         * Kept as a String, so leading zeros and long values survive unchanged.
         */
        private String accountNumber;
        private String nickname;
        private String fullHeadPortraitUrl;
        private String signature;
        /**
         * accountRoleRank and roomRole are separate ints; setting one never changes the other, and
         * neither is interpreted here.
         */
        private int accountRoleRank;
        private int age;
        private int gender;
        /**
         * No setter links these counts to isFocus. If a follow is toggled from the card, the
         * caller must adjust fansNum itself.
         */
        private int attentionNum;
        private int fansNum;
        private int roomRole;
        /**
         * isFocus and isSealWord are int flags, 0 when unset, so an unset value cannot be told
         * apart from a real 0.
         */
        private int isFocus;
        private int isSealWord;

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

        public String getFullHeadPortraitUrl() {
            return fullHeadPortraitUrl;
        }

        public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
            this.fullHeadPortraitUrl = fullHeadPortraitUrl;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getAccountRoleRank() {
            return accountRoleRank;
        }

        public void setAccountRoleRank(int accountRoleRank) {
            this.accountRoleRank = accountRoleRank;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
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

        public int getRoomRole() {
            return roomRole;
        }

        public void setRoomRole(int roomRole) {
            this.roomRole = roomRole;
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
    }
}
