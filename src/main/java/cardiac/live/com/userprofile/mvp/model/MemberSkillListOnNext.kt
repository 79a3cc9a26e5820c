/*
 * Routes a MemberSkillBean reply by status code: 200 hands its data, cast to T, to the success
 * callback, and any other code hands the bean's message to the error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.MemberSkillBean

import io.reactivex.functions.Consumer

internal class MemberSkillListOnNext<T>(private val success: ((T?) -> Unit)?,
                                        private val error: ((String?) -> Unit)?)
    : Consumer<MemberSkillBean> {
    override fun accept(bean: MemberSkillBean) {
        // Only exactly 200 counts as success; 201 or 500 both take the error path.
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
