/*
 * Adapts two required lambdas to RespCallBack: onSuccess ignores the response body and just calls
 * success, while onError forwards the error text unchanged to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RespCallBack

class UpdateMyInfoCallBack (private val success: () -> Unit, private val error: (String) -> Unit): RespCallBack<RespBaseBean<Any?>>() {
    override fun onSuccess(bean: RespBaseBean<Any?>) {
        success.invoke()
    }

    override fun onError(errorStr: String) {
        error.invoke(errorStr)
    }

}
