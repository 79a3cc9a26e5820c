/*
 * Keeps a list of occupation choices, each an id paired with its display text in occupation.
 * getData returns the stored list itself, which is null until setData runs.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * Occupations to choose from: {statusCode, message, data: [..]}.
 */
public class IndustryBean {
    private int statusCode;
    private String message;
    private List<IndustryListBean> data;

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

    public List<IndustryListBean> getData() {
        return data;
    }

    public void setData(List<IndustryListBean> data) {
        this.data = data;
    }

    public static class IndustryListBean {
        private String id;
        /**
         * Stored separately from id; the two are linked only by sitting in the same entry, and
         * each is null until its setter runs.
         */
        private String occupation;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }
    }
}
