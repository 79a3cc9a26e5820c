/*
 * Splits a LiveMemberInfo result between two optional callbacks, choosing by its status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveMemberInfo

import io.reactivex.functions.Consumer

internal class LiveMemberInfoConsumer(
    private val success: ((LiveMemberInfo.DataBean) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveMemberInfo> {
    override fun accept(info: LiveMemberInfo) {
        if (info.statusCode == 200) {
            // Only 200 succeeds, handing data to a callback typed for LiveMemberInfo.DataBean.
            success?.invoke(info.data)
        } else {
            error?.invoke(info.message)
        }
    }
}
