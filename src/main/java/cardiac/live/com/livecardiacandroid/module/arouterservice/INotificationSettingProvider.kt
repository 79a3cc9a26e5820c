/*
 * ARouter service around notification settings: isNotificationEnabled checks a Context, both open
 * methods take a BaseActivity, and disabledThisTime and resetStatus take no arguments.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import cardiac.live.com.livecardiacandroid.activity.BaseActivity

import com.alibaba.android.arouter.facade.template.IProvider

interface INotificationSettingProvider:IProvider {

    fun openSettingIfNotEnabled(activity: BaseActivity<*>)

    fun openSettingActivity(activity: BaseActivity<*>)

    fun isNotificationEnabled(context:Context):Boolean

    fun disabledThisTime()

    fun resetStatus()

}
