/*
 * Shows a confirmation dialog that bans a seat chosen by mSeatId. Confirm calls ChatModule.banSit.
 * On success it runs banSitSuccess, posts a TransportRootContainerObjEvent for each non-null
 * messageMemberBean1 and messageMemberBean2, and closes. On error it may show a toast and then
 * closes. Cancel just closes, so mSeatId and banSitSuccess must be set before the user confirms.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import timber.log.Timber

class ChatBanSitdownDialog(context: Context) : BaseDialog(context) {
    /**
     * Runs only after a successful ban, before the member events are posted.
     */
    var banSitSuccess : (()->Unit) ?= null
    var mSeatId: String? = null

    init {
        // Set when the dialog is built, so the animation applies from the first show.
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_ban_sitdown_layout, null)
        setContentView(contentView)
        initListener()
    }

    private fun initListener() {
        // Both buttons route to this dialog's onClick, which dispatches by view id.
        findViewById<TextView>(R.id.mCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.mConfirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mConfirm -> {
                ChatModule.banSit(mSeatId, success = {
                    banSitSuccess?.invoke()
                    if(it?.messageMemberBean1 != null) {
                        BusUtil.postEvent(TransportRootContainerObjEvent(it.messageMemberBean1!!))
                    }

                    if (it?.messageMemberBean2 != null) {
                        BusUtil.postEvent(TransportRootContainerObjEvent(it.messageMemberBean2!!))

                    }
                    dismiss()
                },error = {
                    val context = mContext
                    // errors mentioning 509 together with a link are not shown
                    if (!it.isNullOrEmpty() && !(it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {
                        // The toast uses mContext when it is an Activity; otherwise it falls back
                        // to the foreground activity and is skipped if there is none.
                        if (context is Activity) {
                            ToastUtils.showToast(context, it)
                        } else {
                            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                            activity.also { foreground ->
                                if (foreground != null) {
                                    ToastUtils.showToast(foreground, it)
                                }
                            }
                            val text = ("context不是baseacitivyt的子类 ----" + context)
                            // The tag applies to the Timber.e call on the next line.
                            Timber.tag("TAG")
                            Timber.e(text)
                        }
                    }
                    dismiss()

                })
            }
            R.id.mCancel -> dismiss()
        }
    }
}
