/*
 * Routes a SkillDetailBean reply by status: 200 hands its data, cast to T, to the success
 * callback, and any other code sends the bean's message to the error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.SkillDetailBean

import io.reactivex.functions.Consumer

internal class SkillDetailOnNext<T>(private val success: ((T?) -> Unit)?,
                                    private val error: ((String?) -> Unit)?)
    : Consumer<SkillDetailBean> {
    override fun accept(bean: SkillDetailBean) {
        // Only exactly 200 is success; every other code, 201 included, is treated as an error.
        if(bean.statusCode == 200) {
            success?.apply {
                invoke(bean.data as T?)
            }
        } else {
            error?.apply {
                invoke(bean.message)
            }
        }
    }
}
