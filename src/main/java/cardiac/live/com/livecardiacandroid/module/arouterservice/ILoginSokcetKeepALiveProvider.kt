/*
 * ARouter service with setup calls that take a Context, setLoginUrl for an optional URL,
 * loginSocket, and destroy.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ILoginSokcetKeepALiveProvider:IProvider {

    fun customInit(context: Context)

    fun registeWhenLuanchApp(context: Context)

    fun loginSocket()

    fun setLoginUrl(url: String?)

    fun destroy()
}
