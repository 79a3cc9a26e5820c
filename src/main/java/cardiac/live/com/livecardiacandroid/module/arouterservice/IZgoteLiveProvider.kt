/*
 * ARouter service contract whose single method, initEnvioment, receives the Application to set up
 * zgote.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.app.Application

import com.alibaba.android.arouter.facade.template.IProvider

interface IZgoteLiveProvider : IProvider {
    /**
     * zgote初始化
     */
    fun initEnvioment(context: Application)

}
