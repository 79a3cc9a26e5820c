/*
 * Prompts the viewer to follow an anchor, showing the anchor's avatar, nickname, account number
 * and city. The caller sets anchorUserId and, if it wants, followSuccess before the dialog is
 * created. onCreate injects mUserProvider through ARouter, binds the clicks, then fetches the
 * member info. Submitting calls UserProfileModule.followed. On success the dialog closes and then
 * the callback fires; on failure an error toast may be shown.
 */
package cardiac.live.com.live.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle

import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.follow_anchor_layout.*

import timber.log.Timber

class FollowAnchorHintDialog(context: Context) : BaseDialog(context) {

    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    /**
     * Filled in by ARouter's inject in onCreate; it stays null until then.
     */
    @Autowired
    @JvmField
    var mUserProvider: IUserServiceProvider? = null
    var followSuccess :(()->Unit)? = null
    var anchorUserId:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before getDetail. If mUserProvider is still null, the safe call
        // skips the fetch and the views stay empty.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.follow_anchor_layout)
        mLiveFollowAnchorSubmit.setOnClickListener {
            followAnchor()
        }
        mLiveHintPlaceHolder.setOnClickListener {
            dismiss()
        }
        getDetail()
    }

    private fun getDetail(){
        // A null anchorUserId is passed through unchanged to getMemberInfo.
        mUserProvider?.getMemberInfo(anchorUserId,{
            ImageUtil.loadImage(it?.userCommonVo?.fullHeadPortraitUrl,mLiveFollowAnchorImage)
            mLiveFollowAnchorName.setText(it?.nickname)
            // If the member info is null, this shows "ID:null", because string concatenation turns
            // a null into the text "null".
            mFollowId.text = "ID:"+it?.accountNumber
            val currentCity = it?.currentCity
            // Both a null and an empty city show as an empty label.
            mFollowLocation.text = if (!currentCity.isNullOrEmpty()){
                currentCity
            }  else{
                ""
            }
        },{
            Timber.tag("TAG")
            Timber.e(it)
        })

        }
    @CheckLogin
    private fun followAnchor(){
        UserProfileModule.followed(anchorUserId,{
            dismiss()
            // The callback runs after dismiss, so it must not rely on the dialog still being
            // shown.
            followSuccess?.invoke()
        },{
            // The !! throws if mContext is null when the failure arrives.
            val context = mContext!!
            // 509 errors that carry a URL are not shown to the user
            if (!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                // An Activity context is used directly; anything else falls back to the app's
                // foreground activity, if there is one.
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity, it)
                    }
                    Timber.tag("TAG")
                    Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----" + context)
                }
            }
        })

    }

}
