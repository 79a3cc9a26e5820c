/*
 * Keeps a list of hobby labels, each with an id, a name and a selection flag. The flag starts
 * false on each new entry and changes only through setChecked, so any selection lives in these
 * entry objects.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * Hobby labels: {statusCode, message, data: [..]}.
 */
public class HobbyBean {
    private int statusCode;
    private String message;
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
        private String id;
        private String name;
        /**
         * Starts false for each new entry, and setChecked is its only writer. A selection
         * therefore lasts only as long as this object does, and nothing here stops several entries
         * from being checked at once.
         */
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
