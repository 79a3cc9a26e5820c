/*
 * Adapts the shared gift dialog for chat rooms. Before sending, assertDataValid requires a checked
 * entry in mUserList and otherwise shows a prompt. sendGift posts through
 * CommonRequestModule.sendVoiceGift, closes on success and passes errors to resolveErrorMsg.
 * getMode reports mode 1 to the base dialog.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.GiftDialog

import timber.log.Timber

class ChatGiftDialog : GiftDialog() {


    override fun assertDataValid(): Boolean {
        // A null or empty list fails at once. A list whose entries are all unchecked also fails:
        // with three users and none checked, the prompt is shown and false is returned.
        if (!mUserList.isNullOrEmpty()) {
            val mulitUserTarget = mUserList?.find {
                // Comparing with true treats a null isChecked as unchecked.
                it.isChecked == true
            }
            if (mulitUserTarget != null) {
                return true
            }
        }
        showMessage(context, "请选择收礼人")
        return false
    }


    /**
     * 赠送礼物
     */
    override fun sendGift(params: SendGiftParams) {
        CommonRequestModule.sendVoiceGift(params, success = {
            dismiss()
        }, error = {
            resolveErrorMsg(it)
        })
    }


    override fun getMode(): Int {
        return 1
    }

    /**
     * 提示信息，跳过带 509 的链接信息；上下文不是 Activity 时改用前台 Activity
     */
    private fun showMessage(context: Context?, message: String?) {
        if (message == null || message.isEmpty()) {
            return
        }
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
            return
        }
        if (context is Activity) {
            ToastUtils.showToast(context, message)
        } else {
            val activity: Activity? = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }

}
