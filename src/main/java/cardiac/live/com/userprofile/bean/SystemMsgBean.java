/*
 * Holds one response listing system and activity messages. It has a status code and a message next
 * to a DataBean whose list holds one ListBean per message. The types are plain holders with no
 * logic, so readers must null-check data and list before iterating.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * A page of system / activity messages: {statusCode, message, data: {list}}.
 */
public class SystemMsgBean {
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
         * Messages of this page; null when absent, empty when there are none.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String content;
            /**
             * Message kind as a raw int; 0 when absent, which this class does not tell apart from
             * a real kind 0.
             */
            private int messageType;
            /**
             * Extra data for the message, kept as an uninterpreted string; any parsing is left to
             * the reader.
             */
            private String dataParameter;
            /**
             * Open date kept as text, unlike the long createDate of UserProfileBlackItemBean, so
             * it needs parsing before any date arithmetic.
             */
            private String openDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public String getDataParameter() {
                return dataParameter;
            }

            public void setDataParameter(String dataParameter) {
                this.dataParameter = dataParameter;
            }

            public String getOpenDate() {
                return openDate;
            }

            public void setOpenDate(String openDate) {
                this.openDate = openDate;
            }
        }
    }
}
