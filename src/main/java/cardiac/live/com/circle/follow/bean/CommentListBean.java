/*
 * Holds the response envelope for one page of comments: data holds a total count and a list of
 * ListBean entries. Each ListBean implements CommentInterface through its @Override getters, so
 * comment display code can work with these entries through that interface. The setters are not
 * part of that interface. Every accessor passes its field through unchanged.
 */
package cardiac.live.com.circle.follow.bean;

import java.util.List;

import cardiac.live.com.livecardiacandroid.bean.CommentInterface;

/**
 * A page of comments on a dynamic: {statusCode, message, data: {total, list}}.
 */
public class CommentListBean {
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
         * Independent of list, so list.size() covers only this page; comparing the loaded count
         * with total tells a caller whether more comments remain.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One comment. A reply names the comment it answers in commentIdEd and its author in
         * nicknameEd; a top-level comment has the dynamic's id there.
         */
        public static class ListBean implements CommentInterface {
            /**
             * This comment's own id, the value that a reply's commentIdEd points at.
             */
            private String commentId;
            private String memberId;
            private String nicknameIng;
            private String nicknameEd;
            private String headPortraitUrl;
            private String comments;
            /**
             * Holds either the answered comment's id or the dynamic's id, so a caller tells a
             * reply from a top-level comment by comparing this value with the dynamic's id.
             */
            private String commentIdEd;
            /**
             * A long that is 0 when never set; no conversion happens here.
             */
            private long createDate;

            @Override
            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            @Override
            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            @Override
            public String getNicknameIng() {
                return nicknameIng;
            }

            public void setNicknameIng(String nicknameIng) {
                this.nicknameIng = nicknameIng;
            }

            @Override
            public String getNicknameEd() {
                return nicknameEd;
            }

            public void setNicknameEd(String nicknameEd) {
                this.nicknameEd = nicknameEd;
            }

            @Override
            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }

            public void setHeadPortraitUrl(String headPortraitUrl) {
                this.headPortraitUrl = headPortraitUrl;
            }

            @Override
            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            @Override
            public String getCommentIdEd() {
                return commentIdEd;
            }

            public void setCommentIdEd(String commentIdEd) {
                this.commentIdEd = commentIdEd;
            }

            /**
             * Returns the raw stored value, leaving any formatting for display to the caller.
             */
            @Override
            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }
        }
    }
}
