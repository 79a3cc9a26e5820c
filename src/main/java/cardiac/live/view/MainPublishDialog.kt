/*
 * Shows a menu of publishing actions and routes the user to the matching screen: live streaming,
 * short video recording, posting to a circle, or a room list. onCreate inflates the layout and
 * then wires the click handlers, so setupListener must run only after setContentView. The live and
 * post handlers close the dialog right after starting their action. The short video handler closes
 * it only once the permission result arrives, and the room list handler leaves it open. The action
 * methods carry @CheckLogin, and the short video and post actions also carry @CheckAddress.
 */
package cardiac.live.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckAddress
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.config.requestNormalPermission
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.main.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

class MainPublishDialog(context: Context) : BaseDialog(context) {
    init {
        // The enter and exit animation is set on the window in init, so it applies from the first
        // show.
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with the application context held by ApplicationDelegate, not
        // with the dialog's own context.
        setContentView(View.inflate(ApplicationDelegate.INSTANCE, R.layout.main_publish_layout, null))
        setupListener()
    }

    private fun setupListener() {
        findViewById<RelativeLayout>(R.id.mMainDialogRootContainer).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.mMainCloseDialog).setOnClickListener {
            dismiss()
        }
        // For live, the dialog closes right after liveNow returns, while the routing itself
        // happens later in the permission callback.
        findViewById<TextView>(R.id.mMainLiveNow).setOnClickListener {
            liveNow()
            dismiss()
        }
        findViewById<TextView>(R.id.mMainShortVideo).setOnClickListener {
            publishShortVideo()
        }
        findViewById<TextView>(R.id.mMainPublishDynamic).setOnClickListener {
            publishDynamic()
            dismiss()
        }
        // No dismiss here, so the dialog stays open behind the room list screen.
        findViewById<TextView>(R.id.mMainChatList).setOnClickListener {
            goToMyRoom()
        }
    }

    @CheckLogin
    private fun goToMyRoom() {
        RouteUtils.routeNavigation("/chat/myRoomList")
    }

    @CheckAddress
    @CheckLogin
    private fun publishShortVideo(){
        // The floating voice service is stopped before the permission request, so it is stopped
        // even if permissions are then denied.
        mContext.stopService(Intent(mContext, FloatingVoiceService::class.java))
        // mContext is cast to FragmentActivity, so this dialog must be created from a
        // FragmentActivity or the cast throws ClassCastException.
        RxPermissions(mContext as FragmentActivity)
            .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // RxPermissions emits true only when all three permissions are granted; both
                // branches dismiss, but only the granted branch opens the recorder.
                if (it) {
                    dismiss()
                    RouteUtils.routeNavigation("/shortvideo/startRecord")
                } else {
                    dismiss()
                }
            }
    }

    @CheckAddress
    @CheckLogin
    private fun publishDynamic(){
        RouteUtils.routeNavigation("/circle/publishInteraction")
    }

    @CheckLogin
    private fun liveNow(){
        // The navigation to the prepare screen is passed as the lambda to requestNormalPermission,
        // not called directly.
        requestNormalPermission(ApplicationDelegate.INSTANCE){
            RouteUtils.routeNavigation("/live/prepare")
        }
    }
}
