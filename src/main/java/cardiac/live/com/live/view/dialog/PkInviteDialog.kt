/*
 * Shows an incoming PK invitation from the host described by mLiveBean and sends the user's answer
 * to the server. onCreate first fills the avatar, name, level and punishment text from mLiveBean,
 * then wires the refuse and accept buttons. Each button sends the competition id to LiveNetModule.
 * On success it posts command events through BusUtil so other listeners can react, then dismisses.
 * On failure it dismisses and may toast the error. mLiveBean must be assigned before the dialog is
 * first shown, because displayDetail dereferences it with !!.
 */
package cardiac.live.com.live.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import cardiac.live.com.live.R
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.pk_invite_dialog_layout.*
import timber.log.Timber

class PkInviteDialog(context: Context) : BaseDialog(context) {
    /**
     * Invitation data, read once in onCreate, so changes made after the first show are not
     * displayed.
     */
    var mLiveBean: TransportLiveObj? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taps outside the dialog do not dismiss it, so the invitee answers through one of the
        // buttons.
        setCanceledOnTouchOutside(false)

        setContentView(R.layout.pk_invite_dialog_layout)


        displayDetail()

        initClick()
    }


    private fun initClick() {
        mPkInviteRefuse.setOnClickListener {
            // A null bean or PK bean passes a null id to refusePk.
            val liveVideoCompetitionId = mLiveBean?.liveVideoPkBean?.liveVideoCompetitionId

            LiveNetModule.refusePk(liveVideoCompetitionId, {
                // The refusal result carries the sender's member bean, which is wrapped as a
                // normal command event for listeners on the bus.
                BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.messageMemberBean))
                dismiss()
            }, { errorMsg ->

                dismiss()
                // mContext comes from BaseDialog and is asserted non-null, so a null value throws
                // inside the failure callback.
                val context: Context = mContext!!

                //提示错误信息
                if (errorMsg != null && errorMsg.isNotEmpty() && (!errorMsg.contains("509")
                                || !errorMsg.contains("https", true) && !errorMsg.contains("http", true))) {
                    // The toast is skipped when the message is empty, or when it contains "509"
                    // together with "http". For example, "509 http error" stays silent, while "509
                    // timeout" is shown.
                    if (context is Activity) {
                        ToastUtils.showToast(context, errorMsg)
                    } else {
                        // Without an Activity context, the toast goes through the current
                        // foreground activity, if there is one, and the mismatch is logged.
                        ApplicationDelegate.delegateInstance?.foregroundActivity?.let {
                            ToastUtils.showToast(it, errorMsg)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            })
        }


        mPkInviteApproval.setOnClickListener {
            val liveVideoCompetitionId = mLiveBean?.liveVideoPkBean?.liveVideoCompetitionId

            LiveNetModule.receivePk(liveVideoCompetitionId, {

                //同意对战
                LiveUtils.getTransportMsgRoot(it?.receiverMessageMemberBean?.messageBean).let {

                    // Accepting starts the PK at once: the receiver's message bean is unpacked and
                    // its live video bean is posted as StartPkImmediatelyEvent before the command
                    // events.
                    BusUtil.postEvent(LiveEvent.StartPkImmediatelyEvent(it.liveVideoBean))
                }

                // Both the receiver's and the sender's member beans are forwarded, one command
                // event each.
                BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.receiverMessageMemberBean))
                BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.messageMemberBean))
                dismiss()
            }, { errorMsg ->
                dismiss()
                val context: Context = mContext!!

                //提示错误信息
                if (errorMsg != null && errorMsg.isNotEmpty() && (!errorMsg.contains("509")
                                || !errorMsg.contains("https", true) && !errorMsg.contains("http", true))) {
                    // Same error filtering and toast fallback as the refusal path.
                    if (context is Activity) {
                        ToastUtils.showToast(context, errorMsg)
                    } else {
                        ApplicationDelegate.delegateInstance?.foregroundActivity?.let {
                            ToastUtils.showToast(it, errorMsg)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            })

        }
    }

    /**
     * 显示详细信息
     */
    private fun displayDetail() {

        // Throws if mLiveBean was not set before the dialog was shown.
        ImageUtil.loadImage(mLiveBean!!.fullHeadPortraitUrl, mPkInviteAvatar)
        mPkInviteName.text = mLiveBean!!.nickname

        mPkInviteLogic.setLevel(mLiveBean!!.accountRoleRank)

        mPkInviteLogic.onlyShowLevel()
        val liveVideoPkBean = mLiveBean?.liveVideoPkBean
        val punishmentModel = liveVideoPkBean?.punishmentModel

        // String templates print "null" for missing fields. For example, punishment mode 1 and
        // time 5 give "惩罚模式：1/PK5".
        mPkInvitePunishMode.text =
                "惩罚模式：$punishmentModel" + "/PK${liveVideoPkBean?.competitionTime}"

    }
}
