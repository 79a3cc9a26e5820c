/*
 * Ends the current PK normally through LiveNetModule.finishPkNormal, after writing a debug log
 * line. The competition id is read from the shared pkBean when the callback runs. A success value
 * goes to the presenter as a normal-over command message. An error message is filtered and then
 * toasted, with a fallback to the foreground activity.
 */
package cardiac.live.com.live.activity

import android.app.Activity

import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.TransportPkBean
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import timber.log.Timber

internal class LivingActivityEnterPunishMode2(private val activity: LivingActivity, private val pkBean: Ref.ObjectRef<TransportPkBean>) : Lambda<Unit>(
        0), Function0<Unit> {
        override fun invoke() {
            // The log line is written before the request, so it appears even when finishing the PK
            // fails.
            Timber.tag("TAG").d("mTimeOver执行结束")
                LiveNetModule.finishPkNormal(
                        pkBean.element.liveVideoCompetitionId
                        , { t -> activity.mPresenter?.sendNormalOverCmdMsg(t) },
                        { message ->
                                //消息为空，或含509且带链接时不提示
                                val context = activity.mContext!!
                                // The !! above throws if mContext is null. Null or empty messages
                                // are skipped, as are messages holding "509" together with "http"
                                // or "https" in any case. A message with "509" and no link still
                                // reaches the toast.
                                if (message.isNullOrEmpty() || (message.contains("509")
                                                && (message.contains("https", true) || message.contains("http", true)))
                                ) {
                                        return@finishPkNormal
                                }

                                if (context is Activity) {
                                        context.let {
                                                ToastUtils.showToast(
                                                    context,
                                                    message
                                                )
                                        }
                                } else {
                                        // When mContext is not an Activity, the toast appears only
                                        // if ApplicationDelegate has a foreground activity, and
                                        // the context is logged as an error either way.
                                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, message) }
                                        Timber.tag("TAG").e("${"context不是baseacitivyt的子类 ----" + context}")
                                }
                        }
                )
        }
}
