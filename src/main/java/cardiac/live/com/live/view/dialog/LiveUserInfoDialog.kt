/*
 * Shows a live-room member's profile card in a dialog and lets the viewer report, follow, guard,
 * mention, mute or kick that member. onCreate sets the layout, wires the click handlers and
 * requests the member's data using mRoomId and mUesrId, so callers must set both before the dialog
 * is first shown. The response is cached in mLiveMemberInfo and drives setupPermission, the mute
 * label and the follow state. Later mute and follow results update that cache and redraw the
 * affected views. Errors go through showToast, which falls back to the foreground activity when no
 * Activity context is given.
 */
package cardiac.live.com.live.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveMemberInfo
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.AllPermissionBean
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import kotlinx.android.synthetic.main.live_userinfo_layout.*
import timber.log.Timber

// Shows a message; messages carrying a 509 error together with a link are not shown
private inline fun showToast(context: Context?, msg: String?) {
    if (!msg.isNullOrEmpty() && (!msg.contains("509") || (!msg.contains("https", true) && !msg.contains("http", true)))) {
        if (context != null && context is Activity) {
            ToastUtils.showToast(context, msg)
        } else {
            // Without an Activity context the current foreground activity is used; if there is
            // none, nothing is shown.
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, msg)
            }
            // This log runs whenever the fallback branch is taken, even when the toast was shown.
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----" + context)
        }
    }
}

/**
 * Passing this to setOnClickListener requires the dialog to be a View.OnClickListener; onClick
 * dispatches on the clicked view's id.
 */
class LiveUserInfoDialog(context: Context) : BaseDialog(context){
    var mRoomId:String? = null
    /**
     * The viewer's own role, checked through LiveUtils.isAnchor and isManager to decide whether
     * mute and kick are enabled.
     */
    var mOperatorType:Int = 0
    var mUesrId:String? = null
    /**
     * Set after a successful kick so that further taps on mLeave send no more requests.
     */
    var alreadyMakeUserOut = false
    var atSomebodyCall:((name:String) -> Unit)? = null
    /**
     * Null until requestInfo succeeds; the mute click returns early while it is null, and
     * refreshBanSpeakStatus and initViewStatusInfo dereference it with !!.
     */
    private var mLiveMemberInfo: LiveMemberInfo.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_userinfo_layout)
        verticalAnimation()
        initClickListener()
        // Runs after the listeners are attached, so a fast response finds the views already wired.
        requestInfo()

    }

    /**
     * Mute and kick are enabled only when the viewer outranks the target: a roomRole 2 member can
     * be acted on only by an anchor, and a roomRole 1 member by an anchor or a manager. For
     * example, a manager viewing a roomRole 2 member gets the disabled icons and no listeners.
     */
    private fun setupPermission(detail: LiveMemberInfo.DataBean?) {
        var banImage:Drawable
        var reportiamge:Drawable
                //主播被
        if ((detail?.roomRole == 2 && LiveUtils.isAnchor(mOperatorType)) ||
                //普通用户被
            (detail?.roomRole == 1 && (LiveUtils.isAnchor(mOperatorType) || LiveUtils.isManager(mOperatorType)))
        )
        {

            banImage = mContext.resources.getDrawable(R.drawable.chat_icon_shutup)
            reportiamge = mContext.resources.getDrawable(R.drawable.chat_icon_leave)
            mBanSpeak.setOnClickListener(this)
            mLeave.setOnClickListener(this)
        }
        else{
            banImage = mContext.resources.getDrawable(R.drawable.live_icon_ban_disable)
            reportiamge = mContext.resources.getDrawable(R.drawable.live_icon_leave_disable)
            mBanSpeak.setOnClickListener(null)
            mLeave.setOnClickListener(null)
        }

        // setCompoundDrawables draws nothing without bounds, so each icon is sized to its minimum
        // width and height first.
        banImage.setBounds(0, 0, banImage.getMinimumWidth(), banImage.getMinimumHeight())
        reportiamge.setBounds(0, 0, reportiamge.getMinimumWidth(), reportiamge.getMinimumHeight())
        mBanSpeak.setCompoundDrawables(null,banImage,null,null)
        mLeave.setCompoundDrawables(null,reportiamge,null,null)
        // When the card shows the logged-in user (the "id" stored in preferences), the whole
        // action row is hidden.
        if (mUesrId == getSharePrefrences().getString("id","")){
            mLiveUserBottomContainer.visibility = View.GONE
            mLiveUserBottomLine.visibility = View.GONE
        }
    }

    private fun initClickListener() {
        mLiveUserFollow.setOnClickListener(this)
        mLiveUserProtect.setOnClickListener(this)
        mLiveUserAt.setOnClickListener(this)
        mBanSpeak.setOnClickListener(this)
        mLeave.setOnClickListener(this)
        mLiveUserRoot.setOnClickListener(this)
        mLiveUserAvatar.setOnClickListener(this)
        mLiveReport.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mLiveReport ->{
                // The report uses type 1 with a fixed reason; on success the dialog closes before
                // the toast.
                LiveNetModule.report(1, mUesrId, "主播已违规",success = {
                    dismiss()
                    showToast(null, "已成功举报")
                },error = { showToast(null, it) })
            }
            R.id.mLiveUserAvatar ->{
                RouteUtils
                        .routeNavigationResult("/userinfo/detail")
                        .withString("from_direction","live_room")
                        .withString("user_id",mUesrId)
                        .navigation()
            }
            R.id.mLiveUserFollow ->{
                reqeustFollow()
            }

            R.id.mLiveUserProtect ->{
                dismiss()
                // The guard page URL carries the target id, the stored login token and
                // hasandroid=1.
                var url = NetConstant.webPrefix + "guard?id="+mUesrId+"&token="+ getSharePrefrences().getString("token","") +"&hasandroid=1"
                var dialog = LivGuardDialog(mContext)
                dialog.mUrl = url
                dialog.show()
                // The callback is assigned after show(); on success it posts RefreshGuardEvent so
                // listeners reload guard data.
                dialog.mSuccessCall = {
                    BusUtil.postEvent(LiveEvent.RefreshGuardEvent())
                }
            }
            R.id.mLiveUserAt ->{
                hasPermissionAt {
                    dismiss()
                    atSomebodyCall?.invoke("@${mLiveMemberInfo?.nickname}" + "  ")
                }

            }
            R.id.mLiveUserRoot ->{
                dismiss()
            }
            R.id.mBanSpeak ->{
                // isSealWord 2 means already muted, so that tap unmutes; any other value mutes.
                // Nothing happens before member data has loaded.
                if ((mLiveMemberInfo ?: return).isSealWord == 2){
                    LiveNetModule.cancelBanSpeak(mRoomId,mUesrId,success = {
                        refreshBanSpeakStatus(false)
                    },error = {
                        showToast(mContext, it)
                    })
                }else{
                    LiveNetModule.liveBanSpeak(mRoomId,mUesrId,success = {
                        refreshBanSpeakStatus(true)
                    },error = {
                        showToast(mContext, it)
                    })
                }

            }
            R.id.mLeave ->{
                if (alreadyMakeUserOut ) return
                LiveNetModule.liveKickOut(mRoomId,mUesrId,success = {
                    alreadyMakeUserOut = true
                    dismiss()
                },error = { showToast(mContext, it) })
            }
        }
    }

    /**
     * The permission check applies only when the target is an anchor: the viewer's permissions are
     * fetched and "HY_SLTQ" must have state 1, otherwise its notice is toasted. Any other target
     * runs call at once.
     */
    private fun hasPermissionAt(call: (() -> Unit)?) {
        if (LiveUtils.isAnchor(mLiveMemberInfo?.roomRole)){
            UserProfileModule.getAllPermissions(getSharePrefrences().getString("id",""),{ it: AllPermissionBean.DataBean? ->
                UserProfileUtils.queryVipPermissions(it,"HY_SLTQ", { bean: AllPermissionBean.DataBean.AuthRoleNobilityPermissionVoListBean? ->
                    if (bean != null && bean.state == 1){
                        call?.invoke()
                    }
                    else{
                        showToast(null, bean?.notice)
                    }
                })

            },error = { showToast(null, it) })
        }else{
            call?.invoke()
        }
    }

    /**
     * Writes 2 for muted and 1 for unmuted into the cached member, then refreshes the button
     * label.
     */
    private fun refreshBanSpeakStatus(isBanSpeak: Boolean) {
        if (isBanSpeak){
            mLiveMemberInfo!!.isSealWord = 2
        }else{
            mLiveMemberInfo!!.isSealWord = 1
        }
        initViewStatusInfo()
    }

    private fun initViewStatusInfo() {
        // Only 1 shows the mute label; 2 or any other value shows the unmute label.
        if (mLiveMemberInfo!!.isSealWord == 1){
            mBanSpeak.text = mContext.getString(R.string.ban_speak)
        }else{
            mBanSpeak.text = mContext.getString(R.string.cancel_ban_speak)
        }
    }


    /**
     * Caches detail and fills every view from it; detail must be non-null, because
     * initViewStatusInfo and the attentionNum line both dereference it with !!.
     */
    private fun setupDetailInfo(detail: LiveMemberInfo.DataBean?) {
        mLiveMemberInfo = detail
        setupPermission(detail)
        initViewStatusInfo()
        ImageUtil.loadImage(detail?.fullHeadPortraitUrl,mLiveUserAvatar)
        mLiveUserName.excludeNull(detail?.nickname)
        mLiveUserID.excludeNull("ID:${detail?.accountNumber}")
        mLiveUserSingature.excludeNull(detail?.signature)
        mLiveUserFollowed.text = detail!!.attentionNum.toString()
        mLiveUserLogic.setUpAgeGender(detail.gender,detail.age)
        mLiveUserLogic.setLevel(detail.accountRoleRank)
        // Counts are shortened with one decimal: 12345 becomes "1.2w", 1500 becomes "1.5k" and 999
        // stays "999". At 9999, 9999/1000F rounds to "10.0k".
        if (detail.fansNum >= 10000){
            mLiveUserFans.text = String.format("%.1fw",detail.fansNum / 10000F)
        }
        else if (detail.fansNum >= 1000){
            mLiveUserFans.text = String.format("%.1fk",detail.fansNum / 1000F)
        }
        else{
            mLiveUserFans.text = detail.fansNum.toString()
        }
        // A followed member gets a grey, non-clickable follow button, and the guard button appears
        // only when that member is an anchor.
        if (detail.isFocus == 1){
            if (LiveUtils.isAnchor(detail.roomRole))
                mLiveUserProtect.visibility = View.VISIBLE
            mLiveUserFollow.text = mContext.getString(R.string.already_follow)
            mLiveUserFollow.setTextColor(mContext.resources.getColor(R.color.color_999999))
            mLiveUserFollow.setOnClickListener(null)
        }
        else
        {
            mLiveUserFollow.text = mContext.getString(R.string.follow)
            mLiveUserFollow.setTextColor(mContext.resources.getColor(R.color.color_fffc7274))
            mLiveUserFollow.setOnClickListener(this)
        }
    }

    private fun requestInfo() {
        LiveNetModule.getLiveMemberInfo(mRoomId,mUesrId,success = {
            setupDetailInfo(it)
        },error = {
            showToast(mContext, it)
        })
    }

    /**
     * On success the cached member is marked followed and the card is redrawn, which disables the
     * follow button. SendFollowAnchorEvent is posted even if the member data never loaded.
     */
    fun reqeustFollow() {
        LiveNetModule.followed(mUesrId,{
            mLiveMemberInfo?.let {
                it.isFocus = 1
                setupDetailInfo(it)
            }
            BusUtil.postEvent(LiveEvent.SendFollowAnchorEvent())
        },{ showToast(mContext!!, it) })
    }
}
