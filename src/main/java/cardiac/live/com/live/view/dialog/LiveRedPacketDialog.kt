/*
 * Shows a task red packet dialog. On creation it injects the share provider, asks the server to
 * open the packet, then fills the views from the given bean, and fills them again if the server
 * returns a bean. The buttons close the dialog and then either do nothing more, open the wallet
 * route or share a download link. Any dismissal posts a RedPacketUpdate event on the bus.
 */
package cardiac.live.com.live.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle

import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.RedPacketUpdate
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.bean.TaskRedPacketBean
import cardiac.live.com.userprofile.mvp.model.UserRedPacketModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.living_red_packer_dialog.*

import timber.log.Timber

class LiveRedPacketDialog(context: Context, val bean: TaskRedPacketBean) : BaseDialog(context) {

    @Autowired
    @JvmField
    var mShareModule: IShareProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.living_red_packer_dialog)
        // Injection has to run before the buttons can be used, since the invite button reads
        // mShareModule; if it stays null, that button only closes the dialog.
        ARouter.getInstance().inject(this)
        openRedPacket()
        bindEvent()
        // This shows the passed-in bean at once; the open request is asynchronous, and a success
        // result later rebinds the views through the same method.
        bindData(bean)
    }

    private fun bindEvent() {
        mBtnCancle.setOnClickListener {
            dismiss() }

        mBtnEarnings.setOnClickListener {
            dismiss()
            RouteUtils.routeNavigation("/userinfo/wallet")
        }

        mBtnInvite.setOnClickListener {
            dismiss()
            val url = NetConstant.webPrefix + "download"
            mShareModule?.let {
                it.shareText(
                    mContext as Activity,
                    mContext.resources.getString(R.string.share_title),
                    mContext.resources.getString(R.string.share_content),
                    "https://image.live.example/system/image/company_icon_logo.png",
                    url
                )
            }
        }
        // The event is posted on every dismissal, so it also fires after each of the three buttons
        // calls dismiss().
        setOnDismissListener { BusUtil.postEvent(RedPacketUpdate(true)) }

    }

    /**
     * 发送开任务红包请求
     */
    private fun openRedPacket() {
        UserRedPacketModule.openRedPacketTask(bean.id, { bindData(it) }, {
            // 非空错误信息，且不是带链接的 509 错误时才提示
            if (it.isNotEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let {activity ->
                    ToastUtils.showToast(activity, it)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----" + null)

            }
        })
    }

    /**
     * 绑定数据
     */
    private fun bindData(bean: TaskRedPacketBean) {
        ImageUtil.loadAvatarImage(bean.fullHeadPortraitUrl, mImgHead)
        mTvUserName.text = sharePrefrences.getString("nickname", "")
        // With inviteTotalNum 3 this reads "完成3位邀请人特别奖励".
        mTvInviteHint.text = "完成${bean.inviteTotalNum}位邀请人特别奖励"
        mTvMoney.text = "${bean.redPacketMoney}钻石"
    }
}
