/*
 * Fills a profile screen's container with follow, chat, voice and video buttons for one viewed
 * user, and wires each button to follow, routing or invite actions. The constructor reads the
 * target user and source direction from the intent extras once, and then addButtonByUser builds
 * the buttons from a member detail bean. Follow and chat clicks go through setupCommonButton.
 * Voice and video clicks first pass assertCouldMedia and then post an invite event on BusUtil.
 * setupBalance runs after those listeners are set, and when the wallet balance is not positive its
 * callback overwrites them with a recharge prompt.
 */
package cardiac.live.com.userprofile.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.ISingleChatProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.WalletBalanceBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.NoDisturbHintDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * mContext only decides where toasts are shown. mContainer is cleared and refilled on every
 * addButtonByUser call.
 */
class ApplyMediaHelper(var mContext: Context, var mContainer: ViewGroup, var intent: Intent?) {
    /**
     * Filled by ARouter.inject in init. When it stays null, assertCouldMedia lets every call
     * through.
     */
    @Autowired
    @JvmField
    var mSingleChatProvider: ISingleChatProvider? = null

    /**
     * Taken from detail.status in addButtonByUser, and falls back to 1 when the detail or its
     * status is null.
     */
    var onlineStatus: Int = 1
    var mFromDirection: String? = ""
    var mUserId: String? = ""
    /**
     * Starts as the "id" extra. The non-direction branch of addButtonByUser replaces it, and it is
     * sent as the second argument of every invite event.
     */
    var mId: String? = ""

    /**
     * Injection runs here so the provider is ready before any click. All three extras become null
     * when the intent itself is null.
     */
    init {
        ARouter.getInstance().inject(this)
        mFromDirection = intent?.getStringExtra("from_direction")
        mUserId = intent?.getStringExtra("user_id")
        mId = intent?.getStringExtra("id")
    }

    /**
     * focusStatus 1 means the user is already followed, so it unfollows; any other value follows.
     * On failure, a non-empty message is toasted on mContext when that is an Activity, otherwise
     * on the foreground activity with an error log.
     */
    @CheckLogin
    fun followUser(focusStatus: Int, success: () -> Unit) {
        if (focusStatus == 1) {
            UserProfileModule.unFollow(mUserId, success, {
                if (!it.isNullOrEmpty()) {
                    // A message is dropped when it contains "509" together with "http" or "https",
                    // matched case-insensitively.
                    if (!(it!!.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {
                        if (mContext is Activity) {
                            ToastUtils.showToast(mContext, it!!)
                        } else {
                            ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { activity ->
                                ToastUtils.showToast(activity, it)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                        }
                    }
                }
            })
        } else {
            UserProfileModule.followed(mUserId, success, {
                if (!it.isNullOrEmpty()) {
                    if (!(it!!.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {
                        if (mContext is Activity) {
                            ToastUtils.showToast(mContext, it!!)
                        } else {
                            ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { activity ->
                                ToastUtils.showToast(activity, it)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                        }
                    }
                }
            })
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking inflated layouts. When mUserId equals the
     * "id" stored in shared preferences, the container is hidden and no buttons are built.
     */
    fun addButtonByUser(detail: MineMemberInfoBean.DataBean?) {
        this.onlineStatus = detail?.status ?: 1
        mContainer.removeAllViews()
        if (mUserId == getSharePrefrences().getString("id", "")) {
            mContainer.visibility = View.GONE
            return
        }
        // These two direction values pick the invite type by direction alone. Every other value,
        // including null, picks it from maleGodState.
        if (mFromDirection == "handsome_boy" || mFromDirection == "chat_1v1") {
            val view =
                View.inflate(ApplicationDelegate.INSTANCE, R.layout.handsome_layout, mContainer)
            val mMemberDetailChat: View = view.findViewById(R.id.mMemberDetailChat)
            val mMemberDetailVoice: ImageView = view.findViewById(R.id.mMemberDetailVoice)
            val mMemberDetailVideo: ImageView = view.findViewById(R.id.mMemberDetailVideo)
            val mMemberDetailFollow: ImageView = view.findViewById(R.id.mMemberDetailFollow)
            setupCommonButton(detail, mMemberDetailFollow, mMemberDetailChat)
            // In this branch mFromDirection is one of the two checked values, so exactly one start
            // method runs after the media check passes.
            mMemberDetailVoice.setOnClickListener {
                if (!assertCouldMedia(detail?.noDisturbingSet, detail?.memberId)) return@setOnClickListener
                if (mFromDirection == "handsome_boy") {
                    startVoice()
                } else if (mFromDirection == "chat_1v1") {
                    startVoice1v1()
                }
            }
            mMemberDetailVideo.setOnClickListener {
                if (!assertCouldMedia(detail?.noDisturbingSet, detail?.memberId)) return@setOnClickListener
                if (mFromDirection == "handsome_boy") {
                    startVideo()
                } else if (mFromDirection == "chat_1v1") {
                    startVideo1v1()
                }
            }
            setupBalance(mMemberDetailVoice, mMemberDetailVideo)
        } else {
            // Example: maleGodState 1 makes mId the maleGodId; 0 or a null detail makes it
            // singleChatId, which is null when detail is null.
            mId = if (detail?.maleGodState == 1)
                detail?.maleGodId
            else
                detail?.singleChatId
            val view =
                View.inflate(ApplicationDelegate.INSTANCE, R.layout.handsome_layout, mContainer)
            val mMemberDetailChat: View = view.findViewById(R.id.mMemberDetailChat)
            val mMemberDetailFollow: ImageView = view.findViewById(R.id.mMemberDetailFollow)
            val mMemberDetailVoice: ImageView = view.findViewById(R.id.mMemberDetailVoice)
            val mMemberDetailVideo: ImageView = view.findViewById(R.id.mMemberDetailVideo)
            setupCommonButton(detail, mMemberDetailFollow, mMemberDetailChat)
            // Only the voice button is forced visible here; the video button keeps the visibility
            // set in the layout.
            mMemberDetailVoice.visibility = View.VISIBLE
            mMemberDetailVoice.setOnClickListener {
                if (!assertCouldMedia(detail?.noDisturbingSet, detail?.memberId)) return@setOnClickListener
                // A null detail falls through to the 1v1 invite.
                if (detail != null && detail.maleGodState == 1) {
                    startVoice()
                } else {
                    startVoice1v1()
                }
            }
            mMemberDetailVideo.setOnClickListener {
                if (!assertCouldMedia(detail?.noDisturbingSet, detail?.memberId)) return@setOnClickListener
                if (detail != null && detail.maleGodState == 1) {
                    startVideo()
                } else {
                    startVideo1v1()
                }
            }
            setupBalance(mMemberDetailVoice, mMemberDetailVideo)
        }
    }

    /**
     * Returns false when do-not-disturb blocks the call or when the chat provider refuses to start
     * a chat. In the refusal case, a fixed message is toasted on the foreground activity.
     */
    private fun assertCouldMedia(noDisturbingSet: Int?, memberId: String?): Boolean {
        // A do-not-disturb setting of 1 blocks the call and shows the hint dialog instead.
        if (noDisturbingSet == 1) {
            showNoDisturbDialog(memberId)
            return false
        }
        // True when no provider was injected, or when the provider reports that a chat may start.
        val result = mSingleChatProvider == null || mSingleChatProvider?.couldStartChat() == true
        if (!result) {
            val s = "操作过于频繁，请稍后再试"
            if (s.isNotEmpty()) {
                if (!(s!!.contains("509") && (s.contains("https", true) || s.contains("http", true)))) {
                    ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let {
                        ToastUtils.showToast(it, s)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${null}")
                }
            }
            return false
        }
        return true
    }

    /**
     * When the dialog's call callback fires, it opens the same chat-order route as realChat, with
     * mUserId as chat_single_id.
     */
    private fun showNoDisturbDialog(memberId: String?) {
        val dialog = NoDisturbHintDialog(ApplicationDelegate.getDelegateInstance()?.foregroundActivity!!)
        dialog.show()
        dialog.call = {
            RouteUtils.routeNavigationResult("/userinfo/chatOrder")
                .withString("chat_single_id", mUserId)
                .navigation()
        }
    }

    /**
     * Whenever the balance callback runs with a value at or below zero, it replaces the voice and
     * video listeners set just before. Each tap then shows a fixed message and navigates to the
     * recharge route, skipping assertCouldMedia. Example: a balance of 0 replaces both listeners,
     * while 5.5 keeps the invite listeners.
     */
    private fun setupBalance(mMemberDetailVoice: ImageView, mMemberDetailVideo: ImageView) {
        getBalance {
            if (it!!.throbValue.toDouble() <= 0.0) {
                mMemberDetailVoice.setOnClickListener {
                    val s = "心动币余额不足，请进行充值"
                    if (!s.isNullOrEmpty()) {
                        if (!(s.contains("509") && (s.contains("https", true) || s.contains("http", true)))) {
                            if (mContext is Activity) {
                                ToastUtils.showToast(mContext, s)
                            } else {
                                ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let {
                                    ToastUtils.showToast(it, s)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                            }
                        }
                    }
                    RouteUtils.routeNavigation("/userinfo/recharge")
                }
                mMemberDetailVideo.setOnClickListener {
                    val s = "心动币余额不足，请进行充值"
                    if (!s.isNullOrEmpty()) {
                        if (!(s.contains("509") && (s.contains("https", true) || s.contains("http", true)))) {
                            if (mContext is Activity) {
                                ToastUtils.showToast(mContext, s)
                            } else {
                                ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let {
                                    ToastUtils.showToast(it, s)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                            }
                        }
                    }
                    RouteUtils.routeNavigation("/userinfo/recharge")
                }
            }
        }
    }

    /**
     * The icon starts from isFocus, treating null as 2 (not followed).
     */
    private fun setupCommonButton(detail: MineMemberInfoBean.DataBean?, mMemberDetailFollow: ImageView, mMemberDetailChat: View) {
        refreshFocusStatus(mMemberDetailFollow, detail?.isFocus ?: 2)
        mMemberDetailFollow.setOnClickListener {
            // isFocus is read at click time, so the written-back value makes repeated taps
            // alternate between follow and unfollow.
            val currentFocuStatus = detail?.isFocus ?: 2
            followUser(currentFocuStatus) {
                // Example: a status of 1 calls unFollow, and on success it becomes 2, is stored in
                // detail and shows the follow icon.
                var finalFocuStatus = if (currentFocuStatus == 1) 2 else 1
                detail?.isFocus = finalFocuStatus
                refreshFocusStatus(mMemberDetailFollow, finalFocuStatus)
            }
        }
        mMemberDetailChat.setOnClickListener {
            realChat()
        }
    }

    /**
     * The success callback is passed straight to the wallet request. Failure messages use the same
     * filter and toast path as followUser.
     */
    fun getBalance(call: (WalletBalanceBean.DataBean?) -> Unit) {
        UserProfileModule.getWalletBalance(call, {
            if (!it.isNullOrEmpty()) {
                if (!(it!!.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, it)
                    } else {
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { activity ->
                            ToastUtils.showToast(activity, it)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                    }
                }
            }
        })
    }

    /**
     * Posts the male invite with a final argument of 2 for video; startVoice sends the same event
     * with 1.
     */
    @CheckLogin
    private fun startVideo() {
        if (judgeNotFree()) return
        BusUtil.postEvent(CommonEvent.InviteMaleVideoEvent(mUserId, mId, 2))
    }

    /**
     * Posts the 1v1 invite with 2 for video; startVoice1v1 sends the same event with 1.
     */
    @CheckLogin
    private fun startVideo1v1() {
        if (judgeNotFree()) return
        BusUtil.postEvent(CommonEvent.Invite1v1VideoEvent(mUserId, mId, 2))
    }

    @CheckLogin
    private fun startVoice() {
        if (judgeNotFree()) return
        BusUtil.postEvent(CommonEvent.InviteMaleVideoEvent(mUserId, mId, 1))
    }

    @CheckLogin
    private fun startVoice1v1() {
        if (judgeNotFree()) return
        BusUtil.postEvent(CommonEvent.Invite1v1VideoEvent(mUserId, mId, 1))
    }

    /**
     * Opens the chat-order route for mUserId, the same target used by the do-not-disturb dialog's
     * callback.
     */
    @CheckLogin
    private fun realChat() {
        RouteUtils.routeNavigationResult("/userinfo/chatOrder")
            .withString("chat_single_id", mUserId)
            .navigation()
    }

    private fun judgeNotFree(): Boolean {
        return false
    }

    /**
     * Only a status of 1 shows the followed icon; 2 and every other value show the follow icon.
     */
    fun refreshFocusStatus(iv: ImageView, focus: Int) {
        if (focus == 1) {
            iv.setImageResource(R.drawable.ic_userinfo_followed)
        } else {
            iv.setImageResource(R.drawable.ic_userinfo_follow)
        }

    }


}
