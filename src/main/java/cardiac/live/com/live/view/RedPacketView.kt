/*
 * Shows a red-packet task banner whose look and click action depend on the task type fetched from
 * UserRedPacketModule. Construction injects mShareModule through ARouter, inflates the layout and
 * requests the task. The success callback hands the bean to bindData, while a failure may raise a
 * toast on the foreground activity. bindData hides the banner, prompts login, offers sharing or
 * opens LiveRedPacketDialog, and a click in the login or sharing case also refetches the task so
 * the banner is redrawn.
 */
package cardiac.live.com.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.view.dialog.LiveRedPacketDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.bean.TaskRedPacketBean
import cardiac.live.com.userprofile.mvp.model.UserRedPacketModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.qiniu.android.utils.StringUtils

import kotlin.jvm.JvmField

import timber.log.Timber

class RedPacketView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {
    private lateinit var mTvMaxMoney: TextView
    private lateinit var mTvRedpacketNumber: TextView
    private lateinit var mContext: Context

    /**
     * Stays null until inject runs in init; bindData reaches it only through a safe call.
     */
    @JvmField
    @Autowired
    var mShareModule: IShareProvider? = null
    fun init(context: Context, attributeSet: AttributeSet?) {
        mContext = context
        ARouter.getInstance().inject(this)
        LayoutInflater.from(context).inflate(R.layout.red_packet_view, this)
        mTvMaxMoney = findViewById(R.id.tv_max_money)
        mTvRedpacketNumber = findViewById(R.id.tv_redpacket_number)
        getRedPacketTaskInfo()
    }

    fun getRedPacketTaskInfo() {
        UserRedPacketModule.getRedPacketTask({ bean ->
            bindData(bean)
        }) {
            // Empty messages are dropped silently; other messages are toasted only when a
            // foreground activity exists.
            if (!it.isEmpty()) {
                // errors with code 509 that carry a link are not shown
                if (!(it.contains("509") && (it.contains("https", true) || it.contains(
                        "http",
                        true
                    )))
                ) {
                    var foregroundActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, it)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----null")
                }
            }
        }
    }


    /**
     * Drops a trailing .0 from whole amounts: 5.0 truncates to 5, and 5.0 > 5 is false, so the
     * result is "5"; 5.5 truncates to 5, 5.5 > 5, so the result stays "5.5".
     */
    private fun convertDouble(num: Double): String {
        var aNum = num.toInt()
        return if (num > aNum) {
            num.toString()
        } else {
            aNum.toString()
        }
    }

    private fun bindData(bean: TaskRedPacketBean) {
        // Type 1 hides the banner; a type other than 1, 2 or 3 leaves visibility, texts and click
        // listener as they were.
        if (bean.getType() == 1) {
            setVisibility(GONE)
        } else if (bean.getType() == 2) {
            // An empty stored token counts as logged out, so the click refetches the task and
            // posts LoginNowEvent instead of sharing.
            val token: String = sharePrefrences.getString("token", "")
            //未登录
            if (StringUtils.isNullOrEmpty(token)) {
                setVisibility(VISIBLE)
                mTvMaxMoney!!.setText("最高" + convertDouble(bean.getRedPacketMax()) + "钻")
                mTvRedpacketNumber!!.setVisibility(GONE)
                setOnClickListener {
                    getRedPacketTaskInfo()
                    BusUtil.postEvent(LoginEvent.LoginNowEvent())
                }
            } else {
                setVisibility(VISIBLE)
                mTvMaxMoney!!.setText("最高" + convertDouble(bean.getRedPacketMax()) + "钻")
                mTvRedpacketNumber!!.setVisibility(VISIBLE)
                // Shows how many invites are still missing, e.g. inviteTotalNum 5 and invitedNum 2
                // give 3.
                mTvRedpacketNumber!!.setText("还差" + (bean.getInviteTotalNum() - bean.getInvitedNum()) + "位邀请人")
                setOnClickListener {
                    getRedPacketTaskInfo()
                    val shareUrl = "${NetConstant.webPrefix}download"
                    // Shares the download page under webPrefix from the foreground activity;
                    // nothing happens if no share provider was injected.
                    mShareModule?.shareText(
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity,
                        mContext.resources.getString(R.string.share_title),
                        mContext.resources.getString(R.string.share_content),
                        "https://image.app.example/system/image/company_icon_logo.png",
                        shareUrl
                    )
                }
            }
        } else if (bean.getType() == 3) {
            setVisibility(VISIBLE)
            mTvMaxMoney!!.setText("最高" + convertDouble(bean.getRedPacketMax()) + "钻")
            mTvRedpacketNumber!!.setVisibility(VISIBLE)
            mTvRedpacketNumber!!.setText("可领取")
            // Type 3 shows the claimable label, and the click opens the dialog with this bean only
            // when a foreground activity exists.
            setOnClickListener {
                ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let {
                    LiveRedPacketDialog(it, bean).show()
                }
            }
        }

    }

    /**
     * Placed after the property declarations so that mShareModule's null initializer runs before
     * inject assigns it.
     */
    init {
        init(context, attributeSet)
    }
}
