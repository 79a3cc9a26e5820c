/*
 * Delivers the list nested in a MemberGuardBean's data to success on status code 200, or its
 * message to error otherwise.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.MemberGuardBean
import io.reactivex.functions.Consumer

/**
 * 成功后
 */
internal class GuardedListConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<MemberGuardBean> {
    override fun accept(bean: MemberGuardBean) {
        if (bean.statusCode == 200) {
            // success gets the list inside data rather than data itself; a null data yields null.
            success?.invoke(bean.data?.list)
        } else {
            error?.invoke(bean.message)
        }
    }
}
