/*
 * Shows a member's avatar with a pendant image layered over it and decides what a tap on the
 * avatar does. The init block inflates the layout into this frame and wraps it in a holder, so the
 * holder is set before any public method runs. showAppAvatar loads both images and installs the
 * click listener. setAvatarCall can come before or after showAppAvatar, because the listener reads
 * the callback only when the avatar is tapped.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.app_pendant_layout.*

class AppPendantView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {


    var mHolder: AppPendantHolder? = null
    private var mAvatarCall: ((String?) -> Unit)? = null

    init {
        // The layout is inflated with ApplicationDelegate.INSTANCE, not the constructor's context,
        // and attached directly to this frame.
        val view: View = View.inflate(ApplicationDelegate.INSTANCE, R.layout.app_pendant_layout, this)
        mHolder = AppPendantHolder(view)
    }

    fun setAvatarCall(call: ((String?) -> Unit)) {
        this.mAvatarCall = call
    }


    fun showAppAvatar(avatar: String?, pendant: String?, memberId: String? = null) {
        ImageUtil.loadImage(avatar, mHolder!!.mAppAvatar)
        if (pendant.isNullOrEmpty()) {
            // An empty or null pendant sets a transparent drawable, so a pendant left from an
            // earlier call does not stay visible.
            mHolder!!.mAppPendant.setImageResource(R.drawable.transparent)
        } else {
            ImageUtil.loadImage(pendant, mHolder!!.mAppPendant)
        }

        // Without a custom avatar callback, a click opens the member's detail page
        mHolder!!.mAppAvatar.setOnClickListener {
            // Each call replaces the previous listener and captures this call's memberId, which is
            // passed to the callback even when null.
            if (mAvatarCall != null) {
                mAvatarCall?.invoke(memberId)
            }
            else {
                // With no callback and a null or empty memberId, a tap does nothing.
                if (!memberId.isNullOrEmpty()) {
                    RouteUtils.routeNavigationResult("/userinfo/detail").withString("user_id", memberId).navigation()
                }
            }
        }

    }

    fun getCircleImageView() : CircleImageView? {
        return mHolder?.mAppAvatar
    }

    // Implementing LayoutContainer lets the synthetic properties such as mAppAvatar be looked up
    // through containerView.
    class AppPendantHolder : LayoutContainer {
        override val containerView: View?

        constructor(containerView: View?) {
            this.containerView = containerView
        }
    }
}
