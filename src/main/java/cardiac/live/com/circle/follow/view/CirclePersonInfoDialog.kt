/*
 * Shows a member's profile card as a dialog for the member with the given mId. onCreate runs in a
 * fixed order: ARouter inject fills mUserService, the layout is inflated, the member info is
 * requested, then the buttons are wired. A successful response stores the data in mPersonInfo and
 * fills the views, while a failure message is shown as a toast. Each button dismisses the dialog
 * and then posts a bus event or opens the profile route, reading mPersonInfo, which stays null
 * until the response arrives.
 */
package cardiac.live.com.circle.follow.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.square_person_info.*

import timber.log.Timber

class CirclePersonInfoDialog(mContext: Context, var mId: String) :
    BaseDialog(mContext) {

    /**
     * Filled only by the ARouter inject call in onCreate; if no provider is found it stays null
     * and requestInfo quietly does nothing.
     */
    @Autowired
    @JvmField
    var mUserService: IUserServiceProvider? = null

    /**
     * Set only by setupInfo, so any button tapped before the response arrives sends a null
     * nickname or memberId.
     */
    private var mPersonInfo: MineMemberInfoBean.DataBean? = null

    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before requestInfo, because the request goes through mUserService.
        ARouter.getInstance().inject(this)

        // The synthetic view accessors used in setupListener and setupInfo resolve against this
        // content, so this call must come first.
        setContentView(View.inflate(mContext, R.layout.square_person_info, null))

        requestInfo()

        setupListener()
    }

    private fun setupListener() {
        mPersonRoot.setOnClickListener {
            dismiss()
        }
        mPersonAt.setOnClickListener {
            dismiss()
            // This event uses the constructor's mId, while the profile and gift actions use
            // memberId from the loaded info.
            BusUtil.postEvent(CircleEvent.AtEvent(mId, mPersonInfo?.nickname))
        }
        mPersonProfile.setOnClickListener {
            dismiss()
            RouteUtils.routeNavigationResult("/userinfo/detail").withString(
                "user_id",
                mPersonInfo?.memberId
            ).navigation()
        }
        mPersonSendGift.setOnClickListener {
            dismiss()
            BusUtil.postEvent(CircleEvent.SendGiftEvent(mPersonInfo?.memberId))
        }
    }

    private fun requestInfo() {
        // The first lambda handles success and the trailing lambda receives the failure message.
        mUserService?.getMemberInfo(mId, {
            setupInfo(it)
        }) {
            val context = mContext!!
            // messages that carry a 509 code together with a link are not shown
            if (it.isNullOrEmpty().not()) {
                if (!it!!.contains("509") || !it.contains("https", true) && !it.contains("http", true)) {
                    if (context is Activity) {// 是activity就直接显示
                        ToastUtils.showToast(context, it)
                    } else {     // 不是就显示在前台activity
                        ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let { activity ->
                            ToastUtils.showToast(activity, it)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        }
    }

    private fun setupInfo(detail: MineMemberInfoBean.DataBean?) {

        // On a null result the views keep their layout defaults and mPersonInfo is left unchanged.
        if (detail == null) return

        mPersonInfo = detail

        ImageUtil.loadImage(detail.fullHeadPortraitUrl, mPersonAvatar)

        mPersonNickName.excludeNull(detail.nickname)
        mPersonAddress.excludeNull(
            "心动号: ${detail.accountNumber} ${detail.homeProvince} ${detail.homeCity}"
        )
        mPersonSign.excludeNull(detail.signature.toString())

        mPersonFollow.excludeNull(detail.attentionNum.toString())
        mPersonFans.excludeNull("${detail.fansNum}")
        mPersonMoney.excludeNull("${detail.throbValue}")
        mPersonGifts.excludeNull("${detail.receiveGiftNum}")
        mCircleSquareLogic.displayInfo(detail.userCommonVo, CustomLogicView.SHOWLEVEL.LEVEL_VIP_OFFICAL)
    }
}
