/*
 * Declares the comment operations that a concrete module must supply: paging a dynamic's comments,
 * sending a comment, and deleting one. Each operation reports through a success callback or an
 * error callback that takes a nullable message.
 */
package cardiac.live.com.circle.follow.mvp.model

import cardiac.live.com.circle.follow.bean.SendCommentSuccessBean
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.CommentInterface

// 定义评论通用的数据请求类

abstract class CommentCommonModule {
    //获取评论列表
    abstract fun reqeustComments(mDynamicId: String, currntPage: Int, pageSize: Int, success: (Int, List<CommentInterface>) -> Unit, error: (String?) -> Unit)

    //发送评论信息

    abstract fun sendComments(dynamicOrCommentId: String?, content: String?, type: Int, success: (SendCommentSuccessBean) -> Unit, error: (String?) -> Unit)

    abstract fun deleteComments(commentId: String?, success: (BaseBean) -> Unit, error: (String?) -> Unit)
}
