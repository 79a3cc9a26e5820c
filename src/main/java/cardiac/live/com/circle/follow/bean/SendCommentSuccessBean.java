/*
 * An answer whose data is typed as a CommentListBean item, so the returned comment can go straight
 * into a comment list without conversion.
 */
package cardiac.live.com.circle.follow.bean;

/**
 * Answer to a sent comment: the stored comment comes back in data.
 */
public class SendCommentSuccessBean {
    private int statusCode;
    private String message;
    /**
     * Null when the answer carries no data. Nothing here checks statusCode, so the caller must
     * check it before reading this field.
     */
    private CommentListBean.DataBean.ListBean data;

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

    public CommentListBean.DataBean.ListBean getData() {
        return data;
    }

    public void setData(CommentListBean.DataBean.ListBean data) {
        this.data = data;
    }
}
