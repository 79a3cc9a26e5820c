/*
 * Holds the daily sign-in response. statusCode and message wrap a DataBean with the signed day
 * count, today's index and the per-day entries. Each entry is a SystemDailySignVosBean holding its
 * state, number, picture, award name and type.
 */
package cardiac.live.bean;

import java.util.List;

/**
 * The daily sign-in card: days signed so far, today's index (signTag) and the seven days; a day's state is 0 not signed, 1 signed, 2 reward received.
 */
public class MainSignInfo {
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
         * A primitive int, so an unset count reads as 0.
         */
        private int signTimes;
        /**
         * An Integer, so it is null when unset; unboxing it to an int without a check throws
         * NullPointerException.
         */
        private Integer signTag;
        /**
         * Null until set; callers check it before taking any day from it.
         */
        private List<SystemDailySignVosBean> systemDailySignVos;

        public int getSignTimes() {
            return signTimes;
        }

        public void setSignTimes(int signTimes) {
            this.signTimes = signTimes;
        }

        public Integer getSignTag() {
            return signTag;
        }

        public void setSignTag(Integer signTag) {
            this.signTag = signTag;
        }

        public List<SystemDailySignVosBean> getSystemDailySignVos() {
            return systemDailySignVos;
        }

        public void setSystemDailySignVos(List<SystemDailySignVosBean> systemDailySignVos) {
            this.systemDailySignVos = systemDailySignVos;
        }

        public static class SystemDailySignVosBean {
            /**
             * Also an Integer: null means no state was given, which is none of 0, 1 or 2.
             * Comparing it with == against an int literal unboxes it and throws on null.
             */
            private Integer state;
            /**
             * number and type are primitive ints and read as 0 when unset.
             */
            private int number;
            private String fullPicture;
            private String awardName;
            private int type;

            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getFullPicture() {
                return fullPicture;
            }

            public void setFullPicture(String fullPicture) {
                this.fullPicture = fullPicture;
            }

            public String getAwardName() {
                return awardName;
            }

            public void setAwardName(String awardName) {
                this.awardName = awardName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
