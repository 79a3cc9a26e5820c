/*
 * Models the reply that lists top-level categories, each with an id, a name and its own list of
 * second-level categories.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * All skill categories, each with its second-level categories: {statusCode, message, data: [..]}.
 */
public class AllCategoryBean {
    private int statusCode;
    private String message;
    /**
     * Here data is a list directly, not an object holding a list as in the other pages, so getData
     * returns the categories themselves.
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
        private String id;
        private String classifyName;
        /**
         * subList holds SkillCategoryBean.DataBean items, so second-level categories have that
         * class's fields rather than this DataBean's.
         */
        private List<SkillCategoryBean.DataBean> subList;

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

        public List<SkillCategoryBean.DataBean> getSubList() {
            return subList;
        }

        public void setSubList(List<SkillCategoryBean.DataBean> subList) {
            this.subList = subList;
        }
    }
}
