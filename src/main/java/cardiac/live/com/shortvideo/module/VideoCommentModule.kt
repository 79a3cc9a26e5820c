/*
 * Adapts the shared comment model to short videos. It forwards sending, page loading and deleting
 * to ShortVideoModule, then rewraps that module's results in the callback shapes that
 * CommentCommonModule's signatures use.
 */
package cardiac.live.com.shortvideo.module

import cardiac.live.com.circle.follow.bean.SendCommentSuccessBean
import cardiac.live.com.circle.follow.mvp.model.CommentCommonModule
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.CommentInterface

class VideoCommentModule : CommentCommonModule() {
    override fun sendComments(dynamicOrCommentId: String?, content: String?, type: Int, success: (SendCommentSuccessBean) -> Unit, error: (String?) -> Unit) {
        // ShortVideoModule takes the arguments in a different order: type, then content, then the
        // target id.
        ShortVideoModule.sendVideoComment(type, content, dynamicOrCommentId, { success(it) }) {
            error(it)
        }
    }

    override fun reqeustComments(mDynamicId: String, currntPage: Int, pageSize: Int, success: (Int, List<CommentInterface>) -> Unit, error: (String?) -> Unit) {
        ShortVideoModule.getVideoComments(currntPage, mDynamicId, {
            // A response with no data reports a total of 0 and an empty list, and the list is
            // copied into a mutable list before success is called.
            success(it.data?.total ?: 0, it.data?.list.orEmpty().toMutableList())
        }, { error(it) })
    }

    override fun deleteComments(commentId:String?,success: (BaseBean) -> Unit, error: (String?) -> Unit) {
        ShortVideoModule.deleteVideoComment(commentId,{ success(it) },{ error(it) })
    }
}
