/*
 * Presents a dialog about the anchor identified by mAnchorMemberId, loading their profile when it
 * is created and offering to follow them or leave. Creation fetches the member info. On success,
 * displayInfo fills the avatar, name, ID and badge views and wires the follow button. Failures of
 * both the profile request and the follow request go through the same toast-or-log routine.
 * mLeavaCall is the only outward hook: it runs on the leave button and again after a successful
 * follow.
 */
package cardiac.live.com.live.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

class LivingUserLeftDialog(context: Context):BaseDialog(context) {
    /**
     * Callback set by the caller. It is invoked from the leave button and after following
     * succeeds, and is skipped when left null.
     */
    var mLeavaCall:(()->Unit)? = null
    /**
     * Must be assigned before the dialog is created, because onCreate reads it at once to load the
     * profile.
     */
    var mAnchorMemberId:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.living_user_left_dialog)
        findViewById<RelativeLayout>(R.id.mLivingLevaeUserRoot).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.mLivingLevaeUserLeave).setOnClickListener {
            mLeavaCall?.invoke()
        }
        // Runs after the listeners are set, so the dialog can already be dismissed or left while
        // the request is pending.
        getMemberInfo()
    }
    private fun getMemberInfo(){
        UserProfileModule.getMemberInfo(mAnchorMemberId,::displayInfo) { s ->
            val context = mContext!!
            if (!s.isNullOrEmpty()) {
                // errors with code 509 that carry a link are not shown
                if (!s.contains("509") || !s.contains("https", true) && !s.contains("http", true)) {
                    // Toasts on the dialog's own context only when it is an activity. Otherwise it
                    // toasts on the foreground activity, if there is one, and logs the context.
                    if (context is Activity) {
                        ToastUtils.showToast(context, s)
                    } else {
                        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, s)
                        }
                        Timber.tag("TAG")
                        Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                    }
                }
            }
        }
    }

    private fun displayInfo(data: MineMemberInfoBean.DataBean?) {
        // With no data, the views keep their layout defaults and the follow button gets no
        // listener.
        if(data == null){
            return
        }
        ImageUtil.loadImage(data.fullHeadPortraitUrl,findViewById<CircleImageView>(R.id.mLivingLevaeUserAvatar))
        findViewById<TextView>(R.id.mLivingLevaeUserNickName).text ="${data.nickname}"
        findViewById<TextView>(R.id.mLivingLevaeUserId).text ="ID:${data.accountNumber}"
        findViewById<CustomLogicView>(R.id.mLeftUserLogic).displayInfo(data.userCommonVo)
        // Registered only once data arrives, so taps on follow before the profile loads do
        // nothing.
        findViewById<TextView>(R.id.mLivingLevaeUserFocus).setOnClickListener {
            LiveNetModule.followed(mAnchorMemberId,{
                // Posts the follow event before handing control to mLeavaCall.
                BusUtil.postEvent(LiveEvent.SendFollowAnchorEvent())
                mLeavaCall?.invoke()
            }) { s ->
                val context = mContext!!
                if (!s.isNullOrEmpty()) {
                    // errors with code 509 that carry a link are not shown
                    if (!s.contains("509") || !s.contains("https", true) && !s.contains("http", true)) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, s)
                        } else {
                            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                            if (activity != null) {
                                ToastUtils.showToast(activity, s)
                            }
                            Timber.tag("TAG")
                            Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                        }
                    }
                }
            }
        }
        // These set the same dismiss and leave actions that onCreate already attached.
        findViewById<RelativeLayout>(R.id.mLivingLevaeUserRoot).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.mLivingLevaeUserLeave).setOnClickListener {
            mLeavaCall?.invoke()
        }
    }
}
