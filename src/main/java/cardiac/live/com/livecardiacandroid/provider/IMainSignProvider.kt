/*
 * Declares an ARouter IProvider for daily sign-in: a sign action that reports through a success
 * callback, a nullable id getter, and two dialog calls that accept a null Context.
 */
package cardiac.live.com.livecardiacandroid.provider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IMainSignProvider : IProvider {
    /**
     * 今日签到
     */
    fun signToday(successCall: () -> Unit)


    fun getSignTodayId(): String?



    fun showSignDialog(context: Context?)




    //  每天只弹出一次
    fun showDialogOnceDay(context: Context?)

}
