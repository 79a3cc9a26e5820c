/*
 * Splits an AnchorFinishResultBean result between two optional callbacks, choosing by its status
 * code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.userprofile.bean.AnchorFinishResultBean

import io.reactivex.functions.Consumer

internal class FinishAnchorInfoConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<AnchorFinishResultBean> {
    override fun accept(bean: AnchorFinishResultBean) {
        if (bean.statusCode == 200) {
            // Only 200 counts as success, which receives the whole data object.
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
