package cardiac.live.com.live.activity

import android.os.Bundle
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.R
import cardiac.live.com.live.adapter.LiveBarrageAdapter
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.fragment.LivingShowAnchorFragment
import cardiac.live.com.live.fragment.LivingShowUserFragment
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.dialog.FollowAnchorHintDialog
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShowCountDownProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.view.IView
import cardiac.live.com.userprofile.bean.AnchorFinishResultBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMMessage
import com.pili.pldroid.player.AVOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_living.*
import pushlish.tang.com.commonutils.others.ScreenUtils
import timber.log.Timber

@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(), IView, CustomEMMessageListener {
    var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null
    var mGiftBarrageHelper: GiftBarrageHelper? = null
    var mGiftAnimationHelper: GiftAnimationHelper? = null
    private var mUserEnterBarrageHelper: UserEnterBarrageHelper? = null
    var mFollowAnchorTask: Disposable? = null
    private val WAIT_FOLLOW_TIME: Long

    @JvmField
    @Autowired
    var mCountDownProvider: IShowCountDownProvider? = null
    private var mChatBarrageAdapter: LiveBarrageAdapter? = null//聊天适配器
    var mFinishShowUserFragment: LivingShowUserFragment? = null//主播完播后观众页面

    /**
     * 初始化用户角色
     */
    private fun initUserRole() {
        // mLiveRoomInfo must be set before this runs, or the !! throws.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            //主播开始倒计时
            mCountDownProvider?.startCountDown(3, mLiveRoot, null)
        } else {
            //未关注主播时延时弹出关注提示
            if (mLiveRoomInfo!!.isFocus == 2) {
                // Fires once after WAIT_FOLLOW_TIME ms on the main thread. The Disposable is kept
                // in mFollowAnchorTask so the pending prompt can be cancelled.
                mFollowAnchorTask = Observable.timer(WAIT_FOLLOW_TIME, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {

                            // mContext and mLiveRoomInfo must still be non-null when the timer
                            // fires.
                            FollowAnchorHintDialog(mContext!!).let {
                                it.setAnchorUserId(mLiveRoomInfo!!.createMemberId)
                                it.show()
                                it.setFollowSuccess { }
                            }
                        }
            }
        }
    }

    /**
     * 添加完播后的用户页面
     */
    private fun addFinishUserFragment() {
        // The fragment is built once and reused on later calls. Its roomId argument is fixed at
        // creation.
        if (mFinishShowUserFragment == null) {
            mFinishShowUserFragment = LivingShowUserFragment()
            val bundle = Bundle()
            bundle.putString("roomId", mLiveRoomInfo!!.id)
            mFinishShowUserFragment!!.arguments = bundle
        }
        mClearScreenLayout.liveModeChange(4)
        supportFragmentManager.beginTransaction()
                .replace(R.id.mLivingFragmentContainer, mFinishShowUserFragment!!)
                .commit()
        // The presenter is torn down once the finish page replaces the live fragment.
        mPresenter?.onDestroy()
    }

    /**
     * 完播后主播显示直播统计
     */
    private fun addFinishAnchorFragment(detail: AnchorFinishResultBean.DataBean?) {
        // The countdown is stopped before the statistics page is shown.
        mCountDownProvider?.stopCountDown()
        mClearScreenLayout.liveModeChange(4)
        // A null detail is passed to the fragment as an empty "info" string.
        val anchorFinishStr = if (detail == null) {
            ""
        } else {
            GsonUtil.toJsonStr(detail)
        }
        LivingShowAnchorFragment().apply {
            val bundle = Bundle()
            bundle.putString("info", anchorFinishStr)
            arguments = bundle
        }.let {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.mLivingFragmentContainer, it)
                    .commit()
        }
        mPresenter?.onDestroy()
    }

    private fun playStreamUrl(url: String?) {
        val options = AVOptions()
        options.setInteger("timeout", 30000)
        options.setInteger("live-streaming", 1)
        //开启或关闭硬解码
        options.setInteger("mediacodec", 0)
    }

    /**
     * 初始化礼物弹幕
     *
     */
    private fun initGiftBarrage() {
        mGiftBarrageHelper = GiftBarrageHelper(mContext!!, mLiveGiftBarrage)
        mGiftAnimationHelper = GiftAnimationHelper(mContext!!, mGiftSurface)
        mGiftBarrageHelper!!.init()
        mUserEnterBarrageHelper = UserEnterBarrageHelper(mContext!!, mUserEnterBarrage)
        mUserEnterBarrageHelper!!.init()
    }

    /**
     * 初始化房间模式
     */
    private fun initRoomMode() {
        // The mode event is posted only when currentModel is 2 and roomRole is not 3.
        if (mLiveRoomInfo!!.currentModel == 2 && mLiveRoomInfo!!.roomRole != 3) {
            BusUtil.postEvent(LiveEvent.ChangeRoomModeEvent(2))
        }
    }

    /**
     * 聊天消息
     */
    private fun initChatList() {
        // The adapter shares the presenter's mChatBarrageList, so items added to that list appear
        // after notifyDataSetChanged.
        mChatBarrageAdapter = LiveBarrageAdapter(this, cardiac.live.com.chatroom.R.layout.chat_barrage_item, mPresenter!!.mChatBarrageList)
        mPresenter!!.initHintMessage(mLiveRoomInfo!!.emchatRoomId)
        mLiveRoomChatList!!.adapter = mChatBarrageAdapter
        mLiveRoomChatList.dividerHeight = 0
    }

    fun addBarrageMessage(msg: EMMessage) {
        mPresenter!!.mChatBarrageList.add(msg)
        mChatBarrageAdapter?.notifyDataSetChanged()
        postDelayMessage({
            // The scroll runs 300 ms later, after the data change. count - 1 is the last row.
            mLiveRoomChatList.setSelection(mChatBarrageAdapter!!.count - 1)
        }, 300)
    }

    fun refreshMessage() {
        mChatBarrageAdapter?.notifyDataSetChanged()
        postDelayMessage({
            mLiveRoomChatList.setSelection(mChatBarrageAdapter!!.count - 1)
        }, 300)
    }

    override fun onBackPressed() {
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            //在线状态不为1时弹出提示
            if (mLiveRoomInfo!!.isOnline == null || mLiveRoomInfo!!.isOnline != 1) {
                showHintDialog()
            } else {
                super.onBackPressed()
            }
        } else if (isLogin()) {
            //在线状态不为1时弹出提示
            if (mLiveRoomInfo!!.isOnline == null || mLiveRoomInfo!!.isOnline != 1) {
                showHintDialog()
            } else {
                super.onBackPressed()
            }
        } else {
            // Guests who are not logged in leave the IM room and exit without a prompt.
            mPresenter?.leaveIMRoom(mLiveRoomInfo?.emchatRoomId)
            super.onBackPressed()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.tag("TAG").d("onAttachedToWindow")
        //设置PK的默认高度
        mPresenter?.mPkLayoutHeight = mContext!!.dip2px(240f)
        changeListViewHeight()
        initRoomMode()
    }

    /**
     * 调整PK聊天弹幕等控件位置
     */
    private fun adjugePkContainerSize(isPking: Boolean) {
        if (isPking) {
            //重新设置布局
            val lpPkSurface = mLivePkSurfaceContainer.layoutParams
            val lpPkProcess = mLivePkProcessView.layoutParams
            val lpBarrage = mListBarrageContainer.layoutParams
            //调整PK布局为屏幕比例
            val pkLayoutHeight = (ScreenUtils.getScreenWidth(mContext!!) / 1.43f).toInt()
            Timber.tag("TAG").d("打印标准高度:$pkLayoutHeight")
            lpPkSurface.height = pkLayoutHeight
            mLivePkSurfaceContainer.setLayoutParams(lpPkSurface)
            //更新布局
            mLivePkSurfaceContainer.requestLayout()
            //调整进度的位置
            lpPkProcess.height = mContext!!.dip2px(13f) + pkLayoutHeight
            mLivePkProcessView.setLayoutParams(lpPkProcess)
            //更新布局
            mLivePkProcessView.requestLayout()

            //调整聊天弹幕区域
            val titleHeight = mContext!!.dip2px(140f)
            val liveStatsHeight = ScreenUtils.getScreenHeight(mContext!!) - titleHeight
            val interactTab = liveStatsHeight - mContext!!.dip2px(50f)
            // Barrage height is what remains below the PK area: screen height minus a 140dp title,
            // a 50dp tab, a 20dp gap and the PK height. At density 3 on a 1920 px screen: 1920 -
            // 420 - 150 - 60 - 755 = 535 px.
            val barrageHeight = interactTab - mContext!!.dip2px(20f) - pkLayoutHeight
            Timber.tag("TAG").d("打印总高度:$barrageHeight")
            lpBarrage.height = barrageHeight
            mListBarrageContainer.setLayoutParams(lpBarrage)
            //更新布局
            mListBarrageContainer.requestLayout()

        } else {
            val lpBarrage = mListBarrageContainer.layoutParams
            // Outside PK the barrage area goes back to a fixed 170dp.
            lpBarrage.height = mContext!!.dip2px(170f)
            mListBarrageContainer.setLayoutParams(lpBarrage)
        }
    }

}
