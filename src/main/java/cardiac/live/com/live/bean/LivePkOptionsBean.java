/*
 * Holds the reply to the PK settings request: a status code, a message and a data part with an int
 * switch and two lists of key/value options. The classes only store values, with no checks or
 * conversion. Each getter returns the field as last set, and a field never set reads as 0 or null.
 */
package cardiac.live.com.live.bean;

import java.util.List;

/** The anchor's PK settings (GET appapi/video/competition/option/{room}). */
public class LivePkOptionsBean {
    /**
     * Stays 0 until set; nothing in this class compares it to a success code.
     */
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
         * Kept as an int rather than a boolean; this class gives its values no meaning, so callers
         * decide what counts as open.
         */
        private int isOpenCompetition;
        /**
         * Both option lists are null until set. The getters return the stored list itself, not a
         * copy, so changes made through a getter show in this object.
         */
        private List<OptionBean> punishmentModelList;
        private List<OptionBean> competitionTimeList;

        public int getIsOpenCompetition() {
            return isOpenCompetition;
        }

        public void setIsOpenCompetition(int isOpenCompetition) {
            this.isOpenCompetition = isOpenCompetition;
        }

        public List<OptionBean> getPunishmentModelList() {
            return punishmentModelList;
        }

        public void setPunishmentModelList(List<OptionBean> punishmentModelList) {
            this.punishmentModelList = punishmentModelList;
        }

        public List<OptionBean> getCompetitionTimeList() {
            return competitionTimeList;
        }

        public void setCompetitionTimeList(List<OptionBean> competitionTimeList) {
            this.competitionTimeList = competitionTimeList;
        }

        public static class OptionBean {
            /**
             * A plain pair of strings; either may be null, and nothing checks that keys are unique
             * within a list.
             */
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
