/*
 * Shows a menu dialog on another user's profile with actions to report or block that user.
 * onCreate inflates the layout, asks ARouter to inject the chat message provider and routes each
 * clickable view to onClick. Report hands off to UserProfileReportDialog, passing mUserId along.
 * Block calls UserProfileModule.startBlack; on success it sends a command through the injected
 * provider, closes and shows OnlyHintDialog, and on failure it toasts the message on the
 * foreground activity.
 */
package cardiac.live.com.userprofile.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * 举报，黑名单
 */
class UserProfileMoreDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    /**
     * Filled by ARouter.inject in onCreate through this dialog's ISyringe class; it is null until
     * then and is passed as-is to sendCmd.
     */
    @Autowired
    @JvmField
    var mChatMsgProvider: IChatMsgProvider? = null

    /**
     * Id of the profile being acted on. Set it before any button is tapped, because it is read
     * only in click handlers and is forwarded unchecked, possibly null, to the module calls.
     */
    var mUserId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_profile_more)
        // Must run before startBlack can fire, so that mChatMsgProvider is populated when a block
        // succeeds.
        ARouter.getInstance().inject(this)

        val mUserProfileCancel = findViewById<TextView>(R.id.mUserProfileCancel)
        mUserProfileCancel.setOnClickListener(this)

        val mUserProfileRoot = findViewById<RelativeLayout>(R.id.mUserProfileRoot)
        mUserProfileRoot.setOnClickListener(this)

        val mUserProfileContainer = findViewById<LinearLayout>(R.id.mUserProfileContainer)
        mUserProfileContainer.setOnClickListener(this)

        val mUserProfileBlack = findViewById<TextView>(R.id.mUserProfileBlack)
        mUserProfileBlack.setOnClickListener(this)

        val mUserProfileReport = findViewById<TextView>(R.id.mUserProfileReport)
        mUserProfileReport.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Root and cancel fall through to the dismiss below. Container returns, so taps on the
        // panel itself don't close the dialog. Block returns and leaves the dialog open until the
        // request succeeds. Unknown ids are ignored.
        when (v?.id) {
            R.id.mUserProfileRoot -> {
            }
            R.id.mUserProfileReport -> {
                dismiss()
                val userProfileReportDialog = UserProfileReportDialog(mContext)
                userProfileReportDialog.show()
                // mUserId is read only when the report is submitted, so assigning it after show()
                // still reaches the request.
                userProfileReportDialog.mUserId = mUserId
                return
            }
            R.id.mUserProfileContainer -> {
                return
            }
            R.id.mUserProfileCancel -> {
            }
            R.id.mUserProfileBlack -> {
                startBlack()
                return
            }
            else -> return
        }
        dismiss()
    }

    override fun isVerticalAnimation(): Boolean {
        return true
    }

    private fun startBlack() {
        UserProfileModule.startBlack(mUserId, {
            UserProfileModule.sendCmd(mUserId, 1, mChatMsgProvider)
            dismiss()
            OnlyHintDialog(mContext).show()
        }, { msg ->
            // Messages mentioning 509 together with an http(s) address are not shown
            if (msg != null && msg.isNotEmpty() && (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true))) {
                val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (foregroundActivity != null) {
                    ToastUtils.showToast(foregroundActivity, msg)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----null")
            }
        })
    }
}
