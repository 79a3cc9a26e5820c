/*
 * Sends a CommentDetailBean's data to success on status code 200, or its message to error on any
 * other code.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.CommentDetailBean
import io.reactivex.functions.Consumer

/**
 * 成功后
 */
internal class CommentDetailConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<CommentDetailBean> {

    override fun accept(bean: CommentDetailBean) {
        // Each bean triggers at most one callback, or none when the chosen one is null.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
