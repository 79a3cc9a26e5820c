/*
 * Models the music category reply: statusCode and message beside a DataBean whose list holds one
 * ListBean per category, each with an id, a name and a picture address. The three levels only hold
 * values. Reading a category means calling getData, then getList, then taking the item, and each
 * step can be null until it is set.
 */
package cardiac.live.com.shortvideo.bean;

import java.util.List;

/**
 * A page of music categories: {statusCode, message, data: {list}}.
 */
public class SVMusicTypeBean {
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
         * list is null until setList runs, so a missing list and an empty one are different states
         * for callers.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The category id is kept as text, not as a number, so it is compared and passed on as
             * a String.
             */
            private String musicBasicClassifyId;
            private String classifyName;
            /**
             * The picture address is stored as given; the bean neither builds nor checks it.
             */
            private String fullClassifyPictureUrl;

            public String getMusicBasicClassifyId() {
                return musicBasicClassifyId;
            }

            public void setMusicBasicClassifyId(String musicBasicClassifyId) {
                this.musicBasicClassifyId = musicBasicClassifyId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getFullClassifyPictureUrl() {
                return fullClassifyPictureUrl;
            }

            public void setFullClassifyPictureUrl(String fullClassifyPictureUrl) {
                this.fullClassifyPictureUrl = fullClassifyPictureUrl;
            }
        }
    }
}
