/*
 * Adapts the response callback: onSuccess passes the response data, of any type, to success, and
 * onError passes the error string to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RespCallBack

/**
 * 个人相册成功和失败的回调
 */
class UserPhotoCallBack(private val success: (data: Any?) -> Unit, private val error: (error: Any?) -> Unit)
    : RespCallBack<RespBaseBean<*>>() {
    override fun onSuccess(bean: RespBaseBean<*>) {
        success.invoke(bean.data)
    }

    override fun onError(errorStr: String) {
        error.invoke(errorStr)
    }
}
