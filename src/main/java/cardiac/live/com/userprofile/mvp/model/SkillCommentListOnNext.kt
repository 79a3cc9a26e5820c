/*
 * Routes a CommentBean reply: status 200 hands the list inside its data, cast to T, to the success
 * callback, and any other code sends the message to the error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.CommentBean

import io.reactivex.functions.Consumer

internal class SkillCommentListOnNext<T>(private val success: ((T?) -> Unit)?,
                                 private val error: ((String?) -> Unit)?)
    : Consumer<CommentBean> {
    override fun accept(bean: CommentBean) {
        if(bean.statusCode == 200) {
            success?.apply {
                // When data is null, success still runs, receiving null.
                invoke(bean.data?.list as T?)
            }
        } else {
            error?.apply {
                invoke(bean.message)
            }
        }
    }
}
