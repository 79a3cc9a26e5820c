/*
 * Lets the user pick report reasons for another user, submit the report and optionally block that
 * user in the same flow. onCreate binds a fixed list of six UserReportBean reasons to a list view,
 * where each tap toggles a bean's checked flag. Confirm runs report: assertDataValid requires a
 * checked reason, and UserProfileModule.report sends the first checked title. On success,
 * startBlack either blocks the user via the module and injected chat provider or just dismisses,
 * depending on the block checkbox. Errors appear as toasts on the foreground activity.
 */
package cardiac.live.com.userprofile.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.UserprofileReportAdapter
import cardiac.live.com.userprofile.bean.UserReportBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.user_profile_report.*

import java.util.Arrays
import java.util.UUID

import kotlin.jvm.JvmField

import timber.log.Timber

class UserProfileReportDialog(context: Context) : BaseDialog(context) {
    @Autowired
    @JvmField
    var mChatMsgProvider: IChatMsgProvider? = null

    /**
     * Read only when confirm is tapped, so it may be assigned after show().
     */
    var mUserId: String? = null
    /**
     * Each bean gets a fresh random id per dialog instance. Arrays.asList gives a fixed-size list,
     * so entries can be toggled but not added or removed.
     */
    var items = Arrays.asList(UserReportBean(UUID.randomUUID().toString(), "骚扰信息"), UserReportBean(UUID.randomUUID().toString(), "色情信息"), UserReportBean(UUID.randomUUID().toString(), "性别不符"), UserReportBean(UUID.randomUUID().toString(), "垃圾广告"), UserReportBean(UUID.randomUUID().toString(), "盗用他人资料"), UserReportBean(UUID.randomUUID().toString(), "诈骗"))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_profile_report)
        ARouter.getInstance().inject(this)

        val userprofileReportAdapter = UserprofileReportAdapter(mContext, R.layout.item_userprofile_report, items)
        mUserProfileReportList.adapter = userprofileReportAdapter
        mUserProfileReportList.dividerHeight = 0
        // Toggling rather than single selection allows several reasons to be checked at once;
        // notifyDataSetChanged makes the adapter redraw the changed state.
        mUserProfileReportList.setOnItemClickListener { parent, view, position, id ->
            val userReportBean = items.get(position)
            val checked = !userReportBean.checked
            userReportBean.checked = checked
            userprofileReportAdapter.notifyDataSetChanged()


        }
        mUserReportConfirm.setOnClickListener {
            report()
        }
        mUserReportRoot.setOnClickListener {
            dismiss()
        }
        // Consumes clicks so they don't reach the root, which dismisses the dialog
        mUserReportContainer.setOnClickListener {

        }
    }


    /**
     * Shows or hides the block row and presets its checkbox to match. It uses the synthetic view
     * references, so call it only after show() has run onCreate.
     */
    fun isShowBlack(isShow: Boolean) {
        mUserBlackItemContainer.visibility = if (isShow) View.VISIBLE else View.GONE
        mProfileReportBlack.isChecked = isShow
    }

    private fun report() {
        if (!assertDataValid()) return
        var items1 = items
        // Only the first checked reason is sent: with the second and fourth reasons checked, the
        // second's title goes to the request.
        var firstOrNull = items1?.firstOrNull { it?.checked == true }
        UserProfileModule.report(mUserId,firstOrNull?.title,{
            // The block step runs only after the report succeeds; a failed report leaves the
            // dialog open.
            startBlack()
        },{ msg ->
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

    /**
     * Returns false and shows a prompt toast when no reason is checked, which stops report before
     * any request is made.
     */
    private fun assertDataValid(): Boolean {
        var items1 = items
        var firstOrNull = items1?.firstOrNull { it?.checked == true }
        if (null == firstOrNull) {
            val message = "请选择举报信息"
            if (message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (foregroundActivity != null) {
                    ToastUtils.showToast(foregroundActivity, message)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----null")
            }
            return false
        }

        return true
    }

    private fun startBlack() {
        // With the checkbox unchecked, as isShowBlack(false) leaves it, the flow ends after the
        // report and the dialog just closes.
        if (mProfileReportBlack.isChecked) {
            UserProfileModule.startBlack(mUserId, {
                // Same sequence as the block action in UserProfileMoreDialog: send the command,
                // close, then show the hint dialog.
                UserProfileModule.sendCmd(mUserId, 1,mChatMsgProvider)
                dismiss()
                showBlackHintDialog()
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
        } else {
            dismiss()
        }
    }

    private fun showBlackHintDialog() {
        OnlyHintDialog(mContext).show()
    }
    override fun isVerticalAnimation(): Boolean {
        return true
    }

}
