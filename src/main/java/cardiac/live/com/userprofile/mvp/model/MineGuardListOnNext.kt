/*
 * Routes a MemberGuardBean reply: status 200 hands the list inside its data, cast to T, to the
 * success callback, and any other code hands the message to the error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.MemberGuardBean

import io.reactivex.functions.Consumer

internal class MineGuardListOnNext<T>(private val success: ((T?) -> Unit)?,
                                        private val error: ((String?) -> Unit)?)
    : Consumer<MemberGuardBean> {
    override fun accept(bean: MemberGuardBean) {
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
