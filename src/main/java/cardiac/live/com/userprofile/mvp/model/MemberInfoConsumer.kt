/*
 * Routes a MineMemberInfoBean by status code, giving its data to success on 200 and its message to
 * error otherwise.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import io.reactivex.functions.Consumer

/**
 * 成功后
 */
internal class MemberInfoConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<MineMemberInfoBean> {
    override fun accept(bean: MineMemberInfoBean) {
        // data is passed as Any?, so the receiving callback must cast it to its expected type.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
