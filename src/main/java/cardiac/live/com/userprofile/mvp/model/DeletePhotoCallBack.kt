/*
 * Adapts RespCallBack to two required lambdas: onSuccess calls success without passing the
 * RespBaseBean on, and onError hands the error text to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RespCallBack

class DeletePhotoCallBack(
    private val success: () -> Unit,
    private val error: (String) -> Unit
) : RespCallBack<RespBaseBean<Any>>() {

    override fun onSuccess(bean: RespBaseBean<Any>) {
        success.invoke()
    }

    override fun onError(errorStr: String) {
        error.invoke(errorStr)
    }
}
