/*
 * Holds one response listing speciality labels, each marked as checked or not. Unlike the other
 * envelopes here, data is a List directly, with no wrapper holding a list.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * Speciality labels with mine checked: {statusCode, message, data: [..]}.
 */
public class UserSpeicalizeBean {
    private int statusCode;
    private String message;
    /**
     * A direct list of labels, with no intermediate object; null when absent.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String specialtyClassifyId;
        private String specialtyClassifyName;
        /**
         * Boxed Boolean that starts as false through this initializer; setIsChecked and the
         * three-argument constructor store whatever they get, null included.
         */
        private Boolean isChecked = false;

        /**
         * Leaves both ids null and isChecked at its false default.
         */
        public DataBean() {
        }

        /**
         * Builds a label with a given check state, for example a local copy used while toggling a
         * choice.
         */
        public DataBean(String specialtyClassifyId, String specialtyClassifyName, Boolean isChecked) {
            this.specialtyClassifyId = specialtyClassifyId;
            this.specialtyClassifyName = specialtyClassifyName;
            this.isChecked = isChecked;
        }

        public String getSpecialtyClassifyId() {
            return specialtyClassifyId;
        }

        public void setSpecialtyClassifyId(String specialtyClassifyId) {
            this.specialtyClassifyId = specialtyClassifyId;
        }

        public String getSpecialtyClassifyName() {
            return specialtyClassifyName;
        }

        public void setSpecialtyClassifyName(String specialtyClassifyName) {
            this.specialtyClassifyName = specialtyClassifyName;
        }

        public Boolean getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(Boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
