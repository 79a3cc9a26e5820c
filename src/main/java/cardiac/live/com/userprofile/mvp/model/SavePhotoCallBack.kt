/*
 * Adapts a RespCallBack to two lambdas, one for success and one for error text.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RespCallBack

//保存相册回调
class SavePhotoCallBack(private val success: () -> Unit, private val error: (String) -> Unit) :
    RespCallBack<RespBaseBean<Any>>() {
    /**
     * The response body is ignored; only the success itself is passed on.
     */
    override fun onSuccess(resp: RespBaseBean<Any>) {
        success.invoke()
    }

    override fun onError(errorStr: String) {
        error.invoke(errorStr)
    }

}
