/*
 * Ends the current PK normally through LiveNetModule.finishPkNormal, reading the competition id
 * from the shared pkBean when invoked. A success value is sent on by the presenter as a
 * normal-over command message. An error message is filtered, then toasted on the stored context or
 * on the foreground activity.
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

internal class LivingActivityEnterPunishMode4(private val activity: LivingActivity, private val pkBean: Ref.ObjectRef<TransportPkBean>) : Lambda<Unit>(
        0), Function0<Unit> {
        override fun invoke() {
                // The Ref is read at call time, so a bean swapped into pkBean after this callback
                // was created is the one that gets finished.
                LiveNetModule.finishPkNormal(
                        pkBean.element.liveVideoCompetitionId
                        , { t -> activity.mPresenter?.sendNormalOverCmdMsg(t) },
                        { message ->
                                //消息为空，或含509且带链接时不提示
                                val context = activity.mContext!!
                                // The !! on mContext above throws if it is null. Null or empty
                                // text is skipped. Text containing "509" is also skipped when it
                                // has "http" or "https" in any case, so "509" alone is still
                                // toasted.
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
                                        // This is the fallback for a non-Activity context: there
                                        // is no toast when there is no foreground activity, but
                                        // the context is logged at error level regardless.
                                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, message) }
                                        Timber.tag("TAG").e("${"context不是baseacitivyt的子类 ----" + context}")
                                }
                        }
                )
        }
}
