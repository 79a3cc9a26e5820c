package cardiac.live.com.live.activity

import android.text.SpannableStringBuilder
import android.widget.FrameLayout
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.BlibliBarrageHelper
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.LivePlaceHolderContainerView
import cardiac.live.com.live.view.dialog.PkInviteDialog
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.bean.TransportPkBean
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.view.IView
import cardiac.live.com.testwheel.CustomPkView
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.serversocket.CustomClearScreenLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.UUID

@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(), IView , CustomEMMessageListener {

    private var mInvateDialog: PkInviteDialog? = null

    var mLiveBlibliBarrageHelper: BlibliBarrageHelper? = null

    private var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null

    private var mUserEnterBarrageHelper: UserEnterBarrageHelper? = null

    //哔哩哔哩样式的弹幕：1 礼物 2 守护 3 开播 4 进场
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBlibliBarrage(event: LiveEvent.BlibliBarrageEvent) {
        // Type values other than 1 to 4 are ignored. The barrage helper must be set before a type
        // 1 to 3 event arrives, or the !! throws.
        if (event.type == 1) {
            LiveUtils.buildBlibliGiftBarrage(event.obj) {
                // The gift builder answers through a callback and may hand back null, which is
                // skipped.
                if (it != null) mLiveBlibliBarrageHelper!!.addDanmaKuShowTextAndImage(false, it)
            }
        } else if (event.type == 2) {
            LiveUtils.buildBlibliGuardBarrage(event.obj)?.let {
                mLiveBlibliBarrageHelper!!.addDanmaku(false, it)
            }
        } else if (event.type == 3) {
            LiveUtils.buildBlibliStartLiveBarrage(event.obj)?.let {
                mLiveBlibliBarrageHelper!!.addDanmaKuShowTextAndImage(false, it)
            }
        } else if (event.type == 4) {
            // Only one entry banner is shown, picked in the order guard, then nobility, then vip.
            // A user with none of the three gets no banner.
            if (event.obj.guardType != null) {
                LiveUtils.buildBlibliEnterGuardBarrage(event.obj) {
                    updateUserEnterAnim(event.obj.fullGuardIconUrl, it)
                }
            }
            else if (event.obj.nobilityRoleRank != null) {
                LiveUtils.buildBlibliEnterNobilityBarrage(event.obj) {
                    updateUserEnterAnim(event.obj.fullNobilityIconUrl, it)
                }
            }
            else if (event.obj.vipRoleRank != null) {
                LiveUtils.buildBlibliEnterMemberBarrage(event.obj) {
                    updateUserEnterAnim(event.obj.fullVipIconUrl, it)
                }
            }
        }
    }

    private fun updateUserEnterAnim(
        giftImage: String?,
        text: SpannableStringBuilder?
    ){
        var bean = GiftBarrageBean()
        bean.extra = text
        bean.giftImg = giftImage
        // A fresh random id on every call, so two entries with identical text still differ. The
        // hashCode of the UUID may be negative.
        bean.theGiftId = UUID.randomUUID().hashCode()
        bean.theGiftStay = 3000
        mUserEnterBarrageHelper?.updateBean(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showPkProcess(event: LiveEvent.PkShowProcessLineEvent) {
        showPkView(false)
    }

    //PK正常结束：5秒倒计时，恢复普通布局
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pkOverNormal(event: LiveEvent.PkOverNormalEvent) {
        // The time must be set before startCountDown. The layout switches right away while the
        // countdown runs.
        findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTimeBySeconds(5)
        findViewById<CustomPkView>(R.id.mLivePkProcessView).startCountDown()
        judgeLayoutWhenPkOver(event.transportLiveObj.liveVideoPkBean)
        hideProcess()
    }

    private fun judgeLayoutWhenPkOver(pkBean: TransportPkBean){
        Timber.tag("TAG").d("judgeLayoutWhenPkOver")
        findViewById<LivePlaceHolderContainerView>(R.id.mLivePlaceContainer).modeChange(1, mLiveRoomInfo?.roomRole)
        // Set the mode before liveModeChange and before handing the info to the presenter, so both
        // read mode 1. mLiveRoomInfo must be non-null here or the !! throws.
        mLiveRoomInfo!!.currentModel = 1
        findViewById<CustomClearScreenLayout>(R.id.mClearScreenLayout).liveModeChange(mLiveRoomInfo!!.currentModel)
        mPresenter!!.mLiveRoomInfo = mLiveRoomInfo
        // Viewers only switch the placeholder and clear-screen mode. Anchors also drop the root
        // background and rebuild their layout.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundDrawable(null)
            anchorBecomeNormalOrPkLayout(1, pkBean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterPunishMode(event: LiveEvent.EnterPunishModeEvent) {
        var pkBean = event.transportLiveObj.liveVideoPkBean

        showWinnerImage(pkBean){showPkResultAnimation(it, pkBean)}

        // A result of 3 is a draw: a fixed 5-second countdown instead of the punishment time.
        if (pkBean.competitionResult == 3) {
            // 平局：5秒倒计时后退出
            if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
                // Only an anchor whose pkRoomRole is 1 registers the timer-over callback that
                // restores the normal layout.
                if (pkBean!!.pkRoomRole == 1) {
                    findViewById<CustomPkView>(R.id.mLivePkProcessView).setTimerOverCall { judgeLayoutWhenPkOver(pkBean) }
                }
            }

            if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
                findViewById<CustomPkView>(R.id.mLivePkProcessView).setCancelText("即将退出")
            }

            findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTimeBySeconds(5)
            findViewById<CustomPkView>(R.id.mLivePkProcessView).startCountDown()
        }
        else {
            // 按惩罚时长倒计时
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTimeBySeconds(pkBean.punishmentTime)
            findViewById<CustomPkView>(R.id.mLivePkProcessView).startCountDown()
            showWinnerImage(pkBean) { showPkResultAnimation(it, pkBean) }
            if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
                if (pkBean!!.pkRoomRole == 1) {
                    findViewById<CustomPkView>(R.id.mLivePkProcessView).setTimerOverCall { judgeLayoutWhenPkOver(pkBean) }
                }
            }
        }
    }

    private fun showPkResultAnimation(result: Int, liveVideoPkBean: TransportPkBean?){
        // 1 plays the winner animation, 2 the loser one, and any other value the peace one.
        when (result) {
            1 -> {
                showEnterGiftAnimation(liveVideoPkBean?.fullAndroidWinnerAnimationUrl)
            }
            2 -> {
                showEnterGiftAnimation(liveVideoPkBean?.fullAndroidLoserAnimationUrl)
            }
            else -> {
                showEnterGiftAnimation(liveVideoPkBean?.fullAndroidPeaceAnimationUrl)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changPkProcess(event: LiveEvent.PkProcessChangeEvent) {
        var liveVideoPkBean = event.transportLiveObj.liveVideoPkBean
        // The inviter total comes first and the receiver total second. Swapping them swaps the two
        // sides of the bar.
        findViewById<CustomPkView>(R.id.mLivePkProcessView).setValue(liveVideoPkBean.inviterTotalThrob, liveVideoPkBean.receiverTotalThrob)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelInvite(event: LiveEvent.CancelInviteDialogEvent) {
        if (mInvateDialog != null && mInvateDialog!!.isShowing) {
            mInvateDialog!!.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishEraly(event: LiveEvent.PkFinishEarlyEvent) {
        Timber.tag("TAG").d("judgeLayoutWhenPkOver   -  finishEraly")
        // An early finish runs no countdown. It drops the loading dialog and restores the layout
        // at once.
        dismissLoadingDialog()
        hideProcess()
        judgeLayoutWhenPkOver(event.transportLiveObj.liveVideoPkBean)
    }

}
