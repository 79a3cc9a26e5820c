/*
 * Shows a pending PK request. setPramas stores the PkParams, fills the inflated layout with the
 * title, opponent name, level and avatar, and then starts a 30-step countdown on a
 * java.util.Timer. Each tick lowers mLeftTime and updates the remaining-seconds label. When the
 * count reaches zero, or when the cancel button is tapped, a ShowPkOptionsEvent is posted on the
 * bus and destroy stops the timer. cancelRequestPk sends the cancel request for mCompeletionId and
 * shows any reported error as a toast.
 */
package cardiac.live.com.live.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.PkParams
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.deleayTask
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.extensions.LayoutContainer
import timber.log.Timber

class LivePkRequestingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0):FrameLayout(context, attrs, defStyleAttr){

    var mRoomId:String ?= null
    /**
     * Id passed to LiveNetModule.cancelRequestPk; nothing in this class assigns it, so callers
     * must set it before a cancel.
     */
    var mCompeletionId:String ?=null
    var mParams:PkParams ?=null
    var mTimer: Timer?=null
    var mHolder: RandomPersonHolder ?= null

    init {
        // Inflates into this view itself, so the holder's containerView is the root for every
        // findViewById below; initClick must run after this because it needs that root.
        mHolder = RandomPersonHolder(View.inflate(ApplicationDelegate.INSTANCE, R.layout.pk_requesting_layout, this))
        initClick()
    }

    /**
     * Seconds left; each startCountDown resets it to 30.
     */
    var mLeftTime = 30
    private fun startCountDown() {
        // Cancels any running timer first, so repeated setPramas calls do not leave two timers
        // ticking.
        destroy()
        mLeftTime = 30
        mTimer = Timer()
        // Zero delay and a 1000 ms period: the first run fires at once and shows 29s, and the 30th
        // run, about 29 seconds in, takes mLeftTime to 0 and ends the countdown.
        mTimer!!.scheduleAtFixedRate(object :TimerTask(){
            override fun run() {
                mLeftTime -= 1
                if(mLeftTime<=0){
                    BusUtil.postEvent(LiveEvent.ShowPkOptionsEvent())
                    destroy()
                    return
                }
                // The label update goes through deleayTask with zero delay rather than touching
                // the view straight from the Timer's own thread.
                deleayTask({
                    mHolder!!.containerView!!.findViewById<TextView>(R.id.mRequestingLeftTime).text = "${mLeftTime}s"
                }, 0)
            }
        }, 0,1000)
    }

    fun destroy() {
        mTimer?.let {
            mTimer?.cancel()
        }
        // Clearing the reference makes a second destroy call do nothing.
        mTimer = null
    }

    fun cancelRequestPk() {
        // On success the returned member message is re-posted as a normal command event before the
        // options panel is shown again.
        LiveNetModule.cancelRequestPk(mCompeletionId,success = {
            BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.messageMemberBean))
            BusUtil.postEvent(LiveEvent.ShowPkOptionsEvent())
        }, error = {
            val context = context
            // errors with code 509 that carry a link are not shown
            if (!it.isNullOrEmpty() && !(it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {
                // An Activity context shows the toast directly; any other context falls back to
                // the delegate's foreground activity, if there is one, and the case is logged.
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { activity ->
                        ToastUtils.showToast(activity, it)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                }
            }
        })
    }

    private fun initClick() {
        // Cancel sends the request, stops the countdown and posts ShowPkOptionsEvent at once,
        // without waiting for the server reply.
        mHolder!!.containerView!!.findViewById<TextView>(R.id.mRequestingCancel).setOnClickListener {
            this.cancelRequestPk()
            destroy()
            BusUtil.postEvent(LiveEvent.ShowPkOptionsEvent())
        }
    }

    fun setPramas(params:PkParams){
        // mParams must be assigned before displayDetail, which dereferences it with !!.
        mParams = params
        displayDetail()
        startCountDown()
    }

    private fun displayDetail() {
        val punishName = mParams!!.punishName
        // The title joins the punish name, the PK time name and the mode label, separated by
        // slashes.
        mHolder!!.containerView!!.findViewById<TextView>(R.id.mRequestingTitle).text = "您当前选择的是：${punishName}/PK${mParams!!.pkTimeName}/${getStatus(mParams!!.opponentMode)}"
        mHolder!!.containerView!!.findViewById<TextView>(R.id.mRequestingName).text = mParams!!.nickName
        mHolder!!.containerView!!.findViewById<CustomLogicView>(R.id.mRequestingLogic).setLevel(mParams!!.level)
        mHolder!!.containerView!!.findViewById<CustomLogicView>(R.id.mRequestingLogic).onlyShowLevel()
        val avatar = mParams!!.avatarUrl
        ImageUtil.loadImage(avatar,mHolder!!.containerView!!.findViewById<CircleImageView>(R.id.mRequestingAvatar))
    }

    /**
     * Mode 1 maps to the first label; any other value, such as 0 or 2, maps to the second.
     */
    private fun getStatus(mode: Int): String {
        return if(mode == 1) "选择对手" else "随机发起"
    }

    class RandomPersonHolder(override val containerView: View?): LayoutContainer
}
