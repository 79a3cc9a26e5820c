/*
 * Holds a response envelope whose data is a list of labels; each DataBean has an id, a
 * classification name and a checked flag, and implements TagInterface. getName adapts classifyName
 * to that interface, so code that handles TagInterface items can show these labels alongside other
 * tag types.
 */
package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.TagInterface;
import org.jetbrains.annotations.NotNull;
import java.util.List;

/**
 * Room labels (classifications) of the hall tabs and the room form.
 */
public class TagBean {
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
         * Selection state kept on the label itself; it is false by default and neither constructor
         * sets it.
         */
        private boolean checked;

        public DataBean() {
        }

        /**
         * Builds a label from known values and leaves checked false.
         */
        public DataBean(String id, String classifyName) {
            this.id = id;
            this.classifyName = classifyName;
        }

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }


        @NotNull
        @Override
        public String getName() {
            // Returns "" instead of null, so callers of this @NotNull method always get a string;
            // for example, new DataBean("1", null).getName() gives "".
            return classifyName == null ? "" : classifyName;
        }
    }
}
