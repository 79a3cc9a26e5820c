/*
 * ARouter push-setup service with hooks for a Context, the main activity, IM login and the device
 * token, plus a title built from a nickname.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IPushConfigProvider:IProvider {

    fun customInit(context: Context?)

    fun initInMainActivity(context: Context?)

    fun imLoginSuccess()

    fun getPushTitleByNickName(nickName: String?):String?

    fun initDeviceTokenAfterLoginSuccess()

}
