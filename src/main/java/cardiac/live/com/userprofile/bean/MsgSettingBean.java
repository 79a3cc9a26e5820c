/*
 * Pairs a statusCode and message with a DataBean that holds seven int settings, each with its own
 * getter and setter. The outer object holds the nested DataBean only by reference, so getData
 * returns null until setData is called, and a caller must check for that before reading any
 * setting.
 */
package cardiac.live.com.userprofile.bean;

public class MsgSettingBean {
    /**
     * Null until setData runs; getData never creates a DataBean.
     */
    private DataBean data;
    private int statusCode;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Each setting is an int rather than a boolean, so a setter stores whatever value it is given,
     * and a field that was never set reads as 0. Any meaning of 0, 1 or other values is decided by
     * the callers, not here.
     */
    public static class DataBean {
        private int noDisturbingSet;
        private int signInSet;
        private int anchorMessageSet;
        private int cloakingIntoSet;
        private int dynamicMessageSet;
        private int messageSet;
        private int rankingCloakingSet;

        public int getNoDisturbingSet() {
            return noDisturbingSet;
        }

        public void setNoDisturbingSet(int noDisturbingSet) {
            this.noDisturbingSet = noDisturbingSet;
        }

        public int getSignInSet() {
            return signInSet;
        }

        public void setSignInSet(int signInSet) {
            this.signInSet = signInSet;
        }

        public int getAnchorMessageSet() {
            return anchorMessageSet;
        }

        public void setAnchorMessageSet(int anchorMessageSet) {
            this.anchorMessageSet = anchorMessageSet;
        }

        public int getCloakingIntoSet() {
            return cloakingIntoSet;
        }

        public void setCloakingIntoSet(int cloakingIntoSet) {
            this.cloakingIntoSet = cloakingIntoSet;
        }

        public int getDynamicMessageSet() {
            return dynamicMessageSet;
        }

        public void setDynamicMessageSet(int dynamicMessageSet) {
            this.dynamicMessageSet = dynamicMessageSet;
        }

        public int getMessageSet() {
            return messageSet;
        }

        public void setMessageSet(int messageSet) {
            this.messageSet = messageSet;
        }

        public int getRankingCloakingSet() {
            return rankingCloakingSet;
        }

        public void setRankingCloakingSet(int rankingCloakingSet) {
            this.rankingCloakingSet = rankingCloakingSet;
        }
    }
}
