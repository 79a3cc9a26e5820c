/*
 * Adapts the response callback to two lambdas: onSuccess passes the response's Int data to
 * success, and onError passes the error string to error, with neither lambda nullable.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RespCallBack

/**
 * 系统消息的未读数量回调
 */
class SystemMsgUnreadSizeCallBack(private val success: (data: Any?) -> Unit, private val error: (error: Any?) -> Unit)
    : RespCallBack<RespBaseBean<Int>>() {
    override fun onSuccess(bean: RespBaseBean<Int>) {
        success.invoke(bean.data)
    }

    override fun onError(error1: String) {
        error.invoke(error1)
    }
}
