package cardiac.live.com.shortvideo.bean;

import cardiac.live.com.circle.follow.bean.CommentListBean;

/**
 * A page of comments on a short video: the same envelope as the comments on a dynamic,
 * {statusCode, message, data: {total, list}}.
 */
public class VideoCommentBean extends CommentListBean {
}
