/*
 * Holds the reply to a random PK match: a status code, a message and one opponent record. Here the
 * data part is a single object rather than a list, so a caller checks it for null before reading
 * the opponent. The opponent record stores an id, nickname, portrait URL and three int fields,
 * without checks.
 */
package cardiac.live.com.live.bean;

/** A randomly matched PK opponent. */
public class LiveRandomBean {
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
         * Kept as a String like the member ids of the other beans, so it can be compared with them
         * using equals.
         */
        private String memberId;
        private String nickname;
        private String fullHeadPortraitUrl;
        private int accountRoleRank;
        /**
         * Gender and age are plain ints. Because 0 is both the unset default and a possible value,
         * this class cannot tell a missing field from a zero.
         */
        private int gender;
        private int age;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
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

        public int getAccountRoleRank() {
            return accountRoleRank;
        }

        public void setAccountRoleRank(int accountRoleRank) {
            this.accountRoleRank = accountRoleRank;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
