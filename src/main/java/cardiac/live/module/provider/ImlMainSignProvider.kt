/*
 * Provides the daily sign-in dialog and the sign-in request, and is registered with ARouter as
 * "/mainService/signProvider". showDialogOnceDay runs only for a logged-in user: it asks
 * UserProfileModule for the sign status and then calls showSignDialog. showSignDialog shows
 * MainSignViewDialog and stores the current time under "last_sign_date" in sharePrefrences.
 * signToday calls MainModule.signToday and saves the returned memberSignId under "signTodayId",
 * and getSignTodayId reads that value back. The deprecated showDialogWhenNotSign decides on its
 * own by comparing the stored day with today.
 */
package cardiac.live.module.provider

import android.app.Activity
import android.content.Context

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.module.MainModule
import cardiac.live.view.dialog.MainSignViewDialog

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.Date

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

@Route(path = "/mainService/signProvider")
class ImlMainSignProvider : IMainSignProvider {
    override fun init(context: Context?) {

    }

    override  fun showDialogOnceDay(context: Context?) {
        if (!isLogin()) {
            return
        }
        UserProfileModule.getSignStatus({
            //800 时不弹签到弹框
            if (it != 800) {
                showSignDialog(context)
            }
        }, { _, errorInfo ->
            if (!errorInfo.isNullOrEmpty()) {
                // An error message that mentions 509 together with "http" or "https"
                // (case-insensitive) is dropped without a toast, and any other non-empty message
                // is shown.
                if (errorInfo.contains("509") && (errorInfo.contains("https", true) || errorInfo.contains("http", true))) {
                    //带链接的509错误不提示
                } else {
                    // A toast needs an Activity, so a non-Activity context falls back to the
                    // foreground activity from ApplicationDelegate; if there is none, only the log
                    // line is written.
                    if (context != null && context is Activity) {
                        ToastUtils.showToast(context , errorInfo)
                    } else {
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let {
                            ToastUtils.showToast(it , errorInfo)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${context}")

                    }
                }
            }
        })
    }

    /**
     * 一天只弹一次签到弹框
     */
    @Deprecated(message = "不用了，服务器判断")
    private fun showDialogWhenNotSign(context: Context?) {
        // A stored value of -1 means no sign dialog has ever been recorded, so the dialog is
        // shown.
        val sp = sharePrefrences.getLong("last_sign_date", -1)
        var needShow = 0 //1 为显示,0 为不需要显示
        if (sp != -1L) {
            // Both timestamps are reduced by TimeUtil.getYMDTimeFromDate, and the dialog shows
            // again only when the two day values differ.
            val lastYearMonthDay = TimeUtil.getYMDTimeFromDate(Date(sp))
            val currentYearMonthDay = TimeUtil.getYMDTimeFromDate(Date(System.currentTimeMillis()))
            Timber.tag("TAG").d("打印上一次的年月日:$lastYearMonthDay" + "   当前的年月日:$currentYearMonthDay")
            if (lastYearMonthDay == currentYearMonthDay) {
                needShow = 0
            } else {
                needShow = 1
            }
        } else {
            needShow = 1
        }

        if (needShow == 1) {
            //显示
            context?.let {
                // The timestamp is written only after the dialog is shown, so a null context
                // leaves "last_sign_date" unchanged.
                MainSignViewDialog(context).show()
                sharePrefrences.edit().putLong("last_sign_date", System.currentTimeMillis())
                        .commit()
            } ?: Timber.tag("TAG").d("登陆弹框activity 为空")
        }
    }

    override fun showSignDialog(context: Context?) {
        context?.let {
            // The same timestamp key is written here, which keeps the deprecated day check
            // consistent with dialogs opened through this path.
            MainSignViewDialog(context).show()
            sharePrefrences.edit().putLong("last_sign_date", System.currentTimeMillis())
                    .commit()
        } ?: Timber.tag("TAG").d("登陆弹框activity 为空")
    }

    override fun getSignTodayId(): String? {
        // Returns an empty string when no id has been saved, and apply logs the value and then
        // returns it unchanged.
        return sharePrefrences.getString("signTodayId"  , "").apply {
            Timber.tag("TAG").d("打印签到id:$this")
        }
    }

    override fun signToday(call: () -> Unit) {
        // On success the memberSignId, which may be null, is saved with commit before the callback
        // runs.
        MainModule.signToday({ signTodayBean ->
            //保存签到id
            sharePrefrences.edit().putString("signTodayId", signTodayBean?.memberSignId).commit()
            //回调
            call()
        }, { errorCode, errorInfo ->
            when (errorCode) {
                // Error code 800 is the only code that reaches the callback, and every other code
                // is just logged without calling call.
                800 -> {
                    if (!errorInfo.isNullOrEmpty()) {
                        if (errorInfo.contains("509") && (errorInfo.contains("https", true) || errorInfo.contains("http", true))) {
                            //带链接的509错误不提示
                        } else {
                            ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let {
                                ToastUtils.showToast(it , errorInfo)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${null}")
                        }
                    }

                    // The callback runs for code 800 even when the toast was suppressed or the
                    // message was empty.
                    call()
                }
            }
            // Every error message is logged, whatever its code.
            Timber.tag("TAG").d(errorInfo)

        })
    }

}
