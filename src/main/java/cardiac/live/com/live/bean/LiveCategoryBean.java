/*
 * Holds the list of live categories. Here data is a bare list rather than a wrapper around one.
 * Each DataBean is a TagInterface, so a tab strip can show it through getName, and it carries an
 * isChecked flag for the chosen category.
 */
package cardiac.live.com.live.bean;

import cardiac.live.com.livecardiacandroid.bean.TagInterface;

import java.util.List;

/** Live categories (GET appapi/video/classify/frist and /second). */
public class LiveCategoryBean {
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

    public static class DataBean implements TagInterface {
        private String id;
        private String classifyName;
        /**
         * Selection state set by callers rather than by the answer's fields in this class; false
         * unless set.
         */
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        /** The tab shows the category's name. */
        @Override
        public String getName() {
            // Maps a null classifyName to an empty string, so a tab never receives null; a
            // category sent without a name shows a blank tab.
            return classifyName == null ? "" : classifyName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
