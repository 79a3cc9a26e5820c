/*
 * Adapts the response callback so that onSuccess hands success the list inside the gift payload,
 * not the payload itself, and onError forwards the error string to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RespCallBack
import cardiac.live.com.userprofile.bean.PersonalBaseGiftBean

/**
 * 个人中心的礼物列表回调
 */
class UserGiftInfoCallBack(private val success: (data: Any?) -> Unit, private val error: (error: Any?) -> Unit)
    : RespCallBack<RespBaseBean<PersonalBaseGiftBean>>() {
    override fun onSuccess(bean: RespBaseBean<PersonalBaseGiftBean>) {
        // Unlike the consumers, no status code is checked here.
        success.invoke(bean.data.list)
    }

    override fun onError(errorStr: String) {
        error.invoke(errorStr)
    }
}
