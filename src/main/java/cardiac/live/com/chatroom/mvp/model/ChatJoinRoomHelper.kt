/*
 * Runs the steps for joining a chat room from an activity. validateNeedPwd asks ChatModule whether
 * the room needs a password, then either shows a password dialog or sends the join request at
 * once. A successful join stores the password it used on the returned room data and opens
 * "/chat/realChat" with that room as JSON. The mValitingPwd flag is shared across these callbacks
 * so that a second attempt is ignored while one is in progress. getJoinRoomInfo sends the same
 * join request but passes the result to its caller instead of navigating. Error messages are shown
 * as toasts unless they contain "509" together with a link.
 */
package cardiac.live.com.chatroom.mvp.model

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.bean.ValidatePwdBean
import cardiac.live.com.chatroom.view.ChatValidatePwdDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import timber.log.Timber

class ChatJoinRoomHelper(var mContext: BaseActivity<*>) {

    /**
     * Guard against overlapping join attempts: it is set at the start of validateNeedPwd and
     * cleared only by the callbacks below, so repeated calls return at once while it is true.
     */
    var mValitingPwd = false

    fun validateNeedPwd(roomId: String) {
        if (mValitingPwd) return
        mValitingPwd = true
        // On success the flag stays set; it is cleared later by the join callbacks or when the
        // password dialog is dismissed.
        ChatModule.validateRoomPwd(roomId, {
            if (it.hasNeedPassword == 1) {
                showPwdDialog(roomId)
            } else {
                requestJoinRoom(roomId)
            }
        }, {
            mValitingPwd = false

            val context = mContext
            // A null or empty message shows nothing. A message containing "509" and "http" in any
            // case is also silent.
            if (!it.isNullOrEmpty()) {
                // 509 错误且带链接时不提示
                if (it.contains("509") && (it.contains("https", true) || it.contains("http", true))) {

                } else {
                    if (context is Activity) {
                        ToastUtils.showToast(context, it)
                    } else {
                        // When a toast is shown this way, it goes to the application's foreground
                        // activity if there is one, and the context is logged.
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { it1 ->
                            ToastUtils.showToast(it1, it)
                        }

                        val log = "context不是baseacitivyt的子类 ----$context"
                        Timber.tag("TAG")
                        Timber.e(log)
                    }
                }
            }
        })
    }

    private fun showPwdDialog(roomId: String) {
        val dialog = ChatValidatePwdDialog(mContext)
        // The password entered in the dialog is passed on to the join request for the same room.
        dialog.receivePwd = {
            requestJoinRoom(roomId, it)
        }
        dialog.show()
        // Dismissing the dialog clears the guard, so closing it without joining allows a new
        // attempt.
        dialog.setOnDismissListener {
            mValitingPwd = false
        }
    }

    /**
     * pwd is empty when the room reported that no password is needed.
     */
    private fun requestJoinRoom(roomId: String, pwd: String? = "") {
        mContext.showLoadingDialog()
        ChatModule.requestJoinRoom(roomId, pwd, {
            mValitingPwd = false
            mContext.dismissLoadingDialog()
            // 缓存房间密码
            it.data?.customRoomPwd = pwd
            realNavigation(it)
        }, {
            mValitingPwd = false
            mContext.dismissLoadingDialog()

            val context = mContext
            if (!it.isNullOrEmpty()) {
                // 509 错误且带链接时不提示
                if (it.contains("509") && (it.contains("https", true) || it.contains("http", true))) {

                } else {
                    if (context is Activity) {
                        ToastUtils.showToast(context, it)
                    } else {
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { it1 ->
                            ToastUtils.showToast(it1, it)
                        }

                        val log = "context不是baseacitivyt的子类 ----$context"
                        Timber.tag("TAG")
                        Timber.e(log)
                    }
                }
            }
        })
    }

    /**
     * This path neither checks nor changes mValitingPwd. call defaults to a no-op and runs only on
     * success.
     */
    fun getJoinRoomInfo(roomId: String?, pwd: String? = "", call: (value: JoinRoomBean) -> Unit = {}) {
        mContext.showLoadingDialog()
        ChatModule.requestJoinRoom(roomId, pwd, {
            mContext.dismissLoadingDialog()
            call.invoke(it)
        }, {
            mContext.dismissLoadingDialog()

            val context = mContext
            if (!it.isNullOrEmpty()) {
                // 509 错误且带链接时不提示
                if (it.contains("509") && (it.contains("https", true) || it.contains("http", true))) {

                } else {
                    if (context is Activity) {
                        ToastUtils.showToast(context, it)
                    } else {
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { it1 ->
                            ToastUtils.showToast(it1, it)
                        }

                        val log = "context不是baseacitivyt的子类 ----$context"
                        Timber.tag("TAG")
                        Timber.e(log)
                    }
                }
            }
        })
    }

    /******************************************* 跳转直播间 *****************************************/
    private fun realNavigation(item: JoinRoomBean) {
        // The whole JoinRoomBean is serialized with GsonUtil and passed under the "roomObj" key.
        RouteUtils.routeNavigationResult("/chat/realChat")
            .withString("roomObj", GsonUtil.toJsonStr(item))
            .navigation()
    }

}
