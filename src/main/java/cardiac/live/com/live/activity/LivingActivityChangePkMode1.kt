/*
 * Asks the server through LiveNetModule.enterPunishMode to put the current PK into punishment
 * mode, as a zero-argument callback that LivingActivity keeps. On success, the returned value goes
 * to the presenter as an enter-punish command message. On error, the message is filtered and then
 * shown as a toast. If the activity's stored context is not an Activity, the toast goes to the
 * foreground activity instead.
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

/**申请加入惩罚模式*/
        internal class LivingActivityChangePkMode1(private val activity: LivingActivity, private val pkBean: Ref.ObjectRef<TransportPkBean>) : Lambda<Unit>(0), Function0<Unit> {
                override fun invoke() {
                        // pkBean is a shared Ref, so the bean read here is whatever it holds when
                        // the callback fires, not what it held when the callback was built.
                        val bean = pkBean.element
                        LiveNetModule.enterPunishMode(
                            bean.liveVideoCompetitionId
                            , { t -> activity.mPresenter?.sendEnterPunishCmdMsg(t) },
                            { message ->
                                    //消息为空，或含509且带链接时不提示
                                    val context = activity.mContext!!
                                    // mContext must be non-null by the time an error arrives, or
                                    // the !! above throws. A null or empty message is dropped. So
                                    // is one that holds "509" together with "http" or "https" in
                                    // any letter case, while "509" with no link is still shown.
                                    if (message.isNullOrEmpty() || (message.contains("509")
                                                    && (message.contains("https", true) || message.contains("http", true)))
                                    ) {
                                            return@enterPunishMode
                                    }
                                    if (context is Activity) {
                                            context.let {
                                                    ToastUtils.showToast(
                                                        context,
                                                        message
                                                    )
                                            }
                                    } else {
                                            // This toast appears only if the delegate and its
                                            // foreground activity both exist. The context is
                                            // logged at error level in either case.
                                            ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, message) }
                                            Timber.tag("TAG").e("${"context不是baseacitivyt的子类 ----" + context}")
                                    }
                            }
                        )
                }
        }
