package cardiac.live.com.live.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.LivePlaceHolderContainerView
import cardiac.live.com.live.view.dialog.PkInviteDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.bean.TransportPkBean
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.IView
import cardiac.live.com.testwheel.CustomPkView
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.serversocket.CustomClearScreenLayout
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseExtensionsInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(), IView, CustomEMMessageListener {

    /**
     * 直播间的数据
     */
    private var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null

    private var mGiftBarrageHelper: GiftBarrageHelper? = null

    var mInvateDialog: PkInviteDialog? = null


    /**
     * 切换普通/PK 界面的形态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changePkMode(event: LiveEvent.BecomePkModeEvent) {
        //取消正在弹出的 PK邀请框
        BusUtil.postEvent(LiveEvent.CancelPkDialogEvent())
        findViewById<LivePlaceHolderContainerView>(R.id.mLivePlaceContainer).modeChange(3, mLiveRoomInfo?.roomRole)
        val transportLiveObj = event.transportLiveObj
        val pkObj = transportLiveObj.liveVideoPkBean
        mPresenter!!.setMPkCompetetionId(pkObj.liveVideoCompetitionId)

        //设置 我们的背景的颜色
        findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundResource(R.drawable.live_background)

        setupPkProcessAttributes(event.transportLiveObj)

        showGiftAnimation(pkObj.fullAndroidPkBeginUrl)

        //适配主播
        if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            showPkView(true)
            anchorBecomeNormalOrPkLayout(2, pkObj)
            // When the PK timer runs out, the anchor falls back to the normal layout with the same
            // PK bean.
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setTimerOverCall {
                anchorBecomeNormalOrPkLayout(1, pkObj)
            }

        } else {
            showPkView(false)
            audienceBecomeNormalOrPkLayout(2)
        }

        // Model 3 matches the modeChange(3, ...) call above, and the clear-screen layout and
        // presenter are updated from this value afterwards.
        mLiveRoomInfo!!.currentModel = 3

        findViewById<CustomClearScreenLayout>(R.id.mClearScreenLayout).liveModeChange(mLiveRoomInfo!!.currentModel)
        mPresenter!!.mLiveRoomInfo = mLiveRoomInfo

        // Posted last so listeners see the room info after currentModel and the presenter have
        // been updated.
        BusUtil.postEvent(LiveEvent.RefreshRoomInfoEvent(mLiveRoomInfo))

    }

    /**
     * @param result  1  表示当前切换的是普通布局  2 表示当前切换的是PK 布局
     */
    private fun anchorBecomeNormalOrPkLayout(result: Int, pkBean: TransportPkBean?) {
        val streamId = pkBean?.streamId

        //调整 PK 容器的大小
        adjugePkContainerSize(result == 2)

        //是normal 态，那么就要移除Pk区域布局，这里注意，我们需要把TextureView 移除出来才行。
        if (result == 1) {
            // Reads back the stream id stored on the play view at line 129, so this needs a PK
            // layout already built by the result == 2 branch. That stream is stopped before the
            // containers are cleared and the view holding the tag is lost.
            val lastStreamId = findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).findViewById<View>(R.id.mItemZgotePlayView).tag as String
            Timber.tag("TAG").d("上一次播放的流:$lastStreamId")
            LiveUtils.stopFixedPlayView(lastStreamId)
            findViewById<FrameLayout>(R.id.mLiveNormalSurfaceContainer).removeAllViews()
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).removeAllViews()
            // A View can have only one parent, and addView throws if it is still attached
            // elsewhere, so the shared local texture view is detached first.
            if (getLocalTextureView().parent != null) {
                val parent = getLocalTextureView().parent as ViewGroup
                parent.removeView(getLocalTextureView())
            }
            findViewById<FrameLayout>(R.id.mLiveNormalSurfaceContainer).addView(getLocalTextureView())

            //说明当前是PK 态
        } else if (result == 2) {
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).removeAllViews()
            // The local view and the remote play view each get weight 1, so they split the PK
            // container equally.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.weight = 1f
            if (getLocalTextureView().parent != null) {
                val parent = getLocalTextureView().parent as ViewGroup
                parent.removeView(getLocalTextureView())
            }
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).addView(getLocalTextureView(), params)

            // Inflated with a null root, so it is not yet attached and takes the weighted params
            // when added at line 130.
            val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_zgote_playview, null)
            var playView = view.findViewById<View>(R.id.mItemZgotePlayView)
            var preloadPlayView = view.findViewById<ImageView>(R.id.mPreloadPlayView)


            ImageUtil.loadImage(pkBean?.fullCoverImageUrl, preloadPlayView)

            // The stream id tag is what the normal branch reads later to stop this exact stream,
            // so each PK rebuild overwrites it with the current opponent's stream.
            playView.tag = streamId//设置唯一标记  用它来解决重复播放并且停止播放的问题
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).addView(view, params)
            LiveUtils.playFixedView(streamId, playView, preloadPlayView)
        } else {
            Timber.tag("TAG").d("不是指定的布局")
        }
    }

    private fun audienceBecomeNormalOrPkLayout(result: Int) {
        adjugePkContainerSize(result == 2)

        if (result == 1) {
            // Only the audience path clears the PK background set when entering PK mode.
            findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundDrawable(null)
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).removeAllViews()
            if (getLocalTextureView().parent != null) {
                val parent = getLocalTextureView().parent as ViewGroup
                parent.removeView(getLocalTextureView())
            }
            findViewById<FrameLayout>(R.id.mLiveNormalSurfaceContainer).addView(getLocalTextureView())

        } else if (result == 2) {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.weight = 1f
            if (getLocalTextureView().parent != null) {
                val parent = getLocalTextureView().parent as ViewGroup
                parent.removeView(getLocalTextureView())
            }
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).addView(getLocalTextureView(), params)

        } else {
            Timber.tag("TAG").d("不是指定的布局")
        }
    }

    /**
     * 是否被惩罚了
     */
    private fun hasPunish(punishmentModel: String?): Boolean {
        // A null model stays 0 and counts as not punished.
        var model = 0
        if (punishmentModel != null) {
            try {
                model = Integer.parseInt(punishmentModel)
            } catch (e: Exception) {
                e.printStackTrace()
                // A value that is not a number also counts as not punished.
                return false
            }
        }

        //持续封禁
        return if (model > 1) {
            true//表示被惩罚了
        } else false

    }


    /**
     * 立即开始PK
     */
    @Subscribe
    fun startPkRightNow(event: LiveEvent.StartPkImmediatelyEvent) {
        //直接销毁dialog
        BusUtil.postEvent(LiveEvent.CancelPkDialogEvent())
        findViewById<LivePlaceHolderContainerView>(R.id.mLivePlaceContainer).modeChange(3, mLiveRoomInfo?.roomRole)
        //设置 我们的背景的颜色
        findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundResource(R.drawable.live_background)
        // Unlike changePkMode, this path updates and broadcasts the room info before the PK bean
        // is read.
        mLiveRoomInfo!!.currentModel = 3
        findViewById<CustomClearScreenLayout>(R.id.mClearScreenLayout).liveModeChange(mLiveRoomInfo!!.currentModel)
        mPresenter!!.mLiveRoomInfo = mLiveRoomInfo

        BusUtil.postEvent(LiveEvent.RefreshRoomInfoEvent(mLiveRoomInfo))

        val transportLiveObj = event.transportLiveObj
        val pkObj = transportLiveObj.liveVideoPkBean
        mPresenter!!.setMPkCompetetionId(pkObj.liveVideoCompetitionId)

        //播放PK开始特效
        showGiftAnimation(pkObj.fullAndroidPkBeginUrl)

        setupPkProcessAttributes(event.transportLiveObj)

        //判断是主播还是观众
        if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            showPkView(true)
            //修改我们的当前的布局
            anchorBecomeNormalOrPkLayout(2, pkObj)

        } else {
            showPkView(false)
            audienceBecomeNormalOrPkLayout(2)

        }

    }

    /**
     * 分配弹幕列表的布局
     */
    private fun adjugeBarrageListLayotParams() {
        //调整布局，刷新布局
        val params = findViewById<LinearLayout>(R.id.mListBarrageContainer).layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        findViewById<LinearLayout>(R.id.mListBarrageContainer).layoutParams = params
        findViewById<LinearLayout>(R.id.mListBarrageContainer).requestLayout()

    }


    /**
     * 这是PK  弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveInvitePk(event: LiveEvent.PkInviteFromOtherUserEvent) {
        // Prevents a second invite dialog from stacking over one that is still showing.
        if (mInvateDialog != null && mInvateDialog!!.isShowing()) {
            return
        }
        mInvateDialog = PkInviteDialog(this)
        mInvateDialog.let {
            it!!.mLiveBean = event.liveBean
            it.show()
        }
    }

    /**
     * @param event 监听器  进入直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterRoom(event: LiveEvent.EnterRoomEvent) {
        // The presenter sends the enter-room message before the vehicle animation for the same
        // object is shown.
        mPresenter?.sendEnterRoomMsg(event.obj)
        event.obj.apply {
            showEnterGiftAnimation(fullAndroidVehicleFileUrl)
        }
    }

    fun fillMessage(message: EMMessage, userId: String?) {
        val info = EaseExtensionsInfo()
        info.id = userId
        // Only the user id is filled in, and it is serialized as JSON under the "XDUserInfo"
        // attribute.
        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(info))
    }

    /**
     * @param event 监听器
     * 添加礼物弹幕，这个动画有两个，一个是弹幕礼物条，另外一个是大礼物动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addGiftBarrage(event: LiveEvent.AddGiftBarrageEvent) {
        val giftBarrageBeans = event.liveObj
        val liveVideoGiftBean = giftBarrageBeans?.liveVideoGiftBean

        val giftBarrageBean = GiftBarrageBean()
        // Gifts with the same effects URL get the same id, and a null URL hashes to 0.
        giftBarrageBean.theGiftId = liveVideoGiftBean?.fullBaseEffectsUrl.hashCode()
        giftBarrageBean.userName = liveVideoGiftBean?.donorName
        giftBarrageBean.giftName = liveVideoGiftBean?.giftName
        // A missing count becomes 0.
        giftBarrageBean.theSendGiftSize = liveVideoGiftBean?.useNum ?: 0
        giftBarrageBean.giftImg = liveVideoGiftBean?.fullBaseEffectsUrl
        giftBarrageBean.userAvatar = liveVideoGiftBean?.donorFullHeadPortraitUrl
        giftBarrageBean.theGiftStay = 2500
        mGiftBarrageHelper!!.updateBean(giftBarrageBean)
        //播放礼物的动画
        showGiftAnimation(liveVideoGiftBean?.fullAndroidSpecialEffectsUrl)

        // The gift message is sent after the local barrage and animation have already started.
        mPresenter?.sendGiftMsg(event.liveObj)

    }

    /**
     * 关于禁言的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeBanSpeakStatus(event: LiveEvent.BanSpeakStatusEvent) {
        if (event.isBanSpeak) {
            // 2 marks the room as muted and 1 as not muted.
            mLiveRoomInfo!!.isSealWord = 2
        } else {
            mLiveRoomInfo!!.isSealWord = 1

        }

    }

}
