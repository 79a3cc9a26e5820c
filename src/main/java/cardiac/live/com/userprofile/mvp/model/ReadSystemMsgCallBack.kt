/*
 * Adapts a RespCallBack to two lambdas, one for success and one for error text.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RespCallBack

//读取消息回调
class ReadSystemMsgCallBack(private val success: () -> Unit, private val error: (String) -> Unit) :
    RespCallBack<RespBaseBean<Any>>() {
    /**
     * The response body is ignored; only the success itself is passed on.
     */
    override fun onSuccess(t: RespBaseBean<Any>) {
        success.invoke()
    }

    override fun onError(error: String) {
        // The this prefix is needed because the parameter error shadows the field.
        this.error.invoke(error)
    }

}
