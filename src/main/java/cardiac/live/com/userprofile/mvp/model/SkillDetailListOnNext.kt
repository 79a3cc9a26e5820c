/*
 * Routes a SkillDetailListBean reply: status 200 hands the list inside its data, cast to T, to the
 * success callback, and any other code sends the message to the error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.SkillDetailListBean

import io.reactivex.functions.Consumer

internal class SkillDetailListOnNext<T>(private val success: ((T?) -> Unit)?,
                                 private val error: ((String?) -> Unit)?)
    : Consumer<SkillDetailListBean> {
    override fun accept(bean: SkillDetailListBean) {
        if(bean.statusCode == 200) {
            success?.apply {
                // When data is null, success still runs, receiving null rather than a list.
                invoke(bean.data?.list as T?)
            }
        } else {
            error?.apply {
                invoke(bean.message)
            }
        }
    }
}
