/*
 * Runs the flow for entering a live room. validateNeedPwd asks the server whether the room needs a
 * password, then either shows a password dialog or joins directly. A successful join tells the
 * floating voice service to leave, routes to /live/now with the room data as JSON and fires
 * mFinishCall. getJoinRoomInfo joins without navigating and hands the data to its caller. Every
 * error path filters and toasts server messages by the same rule.
 */
package cardiac.live.com.live.module

import android.app.Activity
import android.content.Context
import android.content.Intent

import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.chatroom.view.ChatValidatePwdDialog
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.bean.ValidateLivePwdBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import timber.log.Timber

class LiveJoinRoomHelper(var mContext: BaseActivity<*>) {
    /**
     * Set when validateNeedPwd starts. While it is true, further validateNeedPwd calls return at
     * once. It is cleared on a validation error, on a join result or when the password dialog is
     * dismissed.
     */
    private var mValitingPwd = false
    var mFinishCall: (() -> Unit)? = null

    @JvmField
    @Autowired
    var mChatJoinRoomHelper: IChatJoinRoomProvider? = null

    init {
        // Fills mChatJoinRoomHelper through the generated injector before the helper is used.
        ARouter.getInstance().inject(this)
    }

    fun validateNeedPwd(roomId: String) {
        if (mValitingPwd) return
        mValitingPwd = true
        LiveNetModule.validateNeedPwd(roomId, { bean ->
            if (bean!!.isNeedPassword == 1) {
                showPwdDialog(roomId)
            } else {
                requestJoinRoom(roomId)
            }
        }, { error ->
            mValitingPwd = false
            error?.run {
                // messages carrying a 509 code together with a link are not shown
                if (isNotEmpty() && (!contains("509") || !contains("https", true) && !contains("http", true))) {
                    // If mContext is not an Activity, the toast goes to the foreground activity
                    // when there is one, and the mismatch is logged.
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, this)
                    } else {
                        (ApplicationDelegate.getDelegateInstance()?.foregroundActivity)?.let {
                            ToastUtils.showToast(
                                it, this
                            )
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                    }
                }
            }
        })
    }

    private fun showPwdDialog(roomId: String) {
        val chatValidatePwdDialog = ChatValidatePwdDialog(mContext)
        val back: (pwd: String) -> Unit = { requestJoinRoom(roomId, it) }
        chatValidatePwdDialog.receivePwd = back
        chatValidatePwdDialog.show()
        // Dismissal re-enables validation whether or not a password was submitted.
        chatValidatePwdDialog.setOnDismissListener { mValitingPwd = false }
    }

    /**
     * pwd defaults to empty for rooms without a password; realNavigation stores this value on the
     * room data.
     */
    private fun requestJoinRoom(roomId: String, pwd: String = "") {
        mContext.showLoadingDialog()
        LiveNetModule.joinRoom(roomId, pwd, { item ->
            mValitingPwd = false
            mContext.dismissLoadingDialog()
            realNavigation(item, pwd)
        }, { error ->
            mContext.dismissLoadingDialog()
            mValitingPwd = false
            error?.run {
                if (isNotEmpty() && (!contains("509") || !contains("https", true) && !contains("http", true))) {
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, this)
                    } else {
                        (ApplicationDelegate.getDelegateInstance()?.foregroundActivity)?.let {
                            ToastUtils.showToast(
                                it, this
                            )
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                    }
                }
            }
        })
    }

    fun getJoinRoomInfo(
        roomId: String?,
        pwd: String?,
        call: (LiveJoinRoomBean.DataBean?) -> Unit = {}
    ) {
        mContext.showLoadingDialog()
        LiveNetModule.joinRoom(roomId, pwd, { item ->
            mContext.dismissLoadingDialog()
            call(item)
        }, { error ->
            mContext.dismissLoadingDialog()
            error?.run {
                if (isNotEmpty() && (!contains("509") || !contains("https", true) && !contains("http", true))) {
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, this)
                    } else {
                        (ApplicationDelegate.getDelegateInstance()?.foregroundActivity)?.let {
                            ToastUtils.showToast(
                                it, this
                            )
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                    }
                }
            }
        })
    }

    private fun realNavigation(item: LiveJoinRoomBean.DataBean?, pwd: String?) {
        item?.customRoomPwd = pwd
        val intent = Intent(mContext, FloatingVoiceService::class.java)
        intent.putExtra("action", "float_service_action_leave")
        mContext.startService(intent)

        val postcard = RouteUtils.routeNavigationResult("/live/now")
        postcard.withString(
            "room_obj_info",
            GsonUtil.toJsonStr(item!!)
        ).navigation()
        // Lets the owner react after navigation has been triggered.
        mFinishCall?.invoke()
    }
}
