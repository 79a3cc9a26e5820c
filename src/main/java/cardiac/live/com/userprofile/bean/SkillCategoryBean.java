/*
 * Keeps a list of second-level skill categories, each an id, a display name in detailsName and an
 * icon URL in detailsIconUrl. All three are strings kept as given, and each is null until its
 * setter runs.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * Second-level skill categories: {statusCode, message, data: [..]}.
 */
public class SkillCategoryBean {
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
        private String detailsName;
        /**
         * Returned unchanged by getDetailsIconUrl; nothing here adds a host or scheme, so it is
         * used exactly as it was set.
         */
        private String detailsIconUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDetailsName() {
            return detailsName;
        }

        public void setDetailsName(String detailsName) {
            this.detailsName = detailsName;
        }

        public String getDetailsIconUrl() {
            return detailsIconUrl;
        }

        public void setDetailsIconUrl(String detailsIconUrl) {
            this.detailsIconUrl = detailsIconUrl;
        }
    }
}
