/*
 * Shows a confirmation hint that counts down and then confirms on its own. onCreate starts a
 * one-second fixed-rate Timer whose ticks go through mHandler to task(). task() lowers
 * mCurrentTime and rewrites the content text. At zero it dismisses and invokes confirmCall, the
 * same result as the confirm button. Because dismiss() cancels the timer, every close path stops
 * the countdown, including the root and cancel taps.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

import java.util.Timer
import java.util.TimerTask

class OrderCompleteHintDialog(context: Context) : BaseDialog(context) {

    var confirmCall: (() -> Unit)? = null

    var mTimer: Timer? = null

    /**
     * Start value of the countdown; the first tick fires at once, so the text first reads 5 and
     * the callback runs about five seconds after onCreate.
     */
    var mCurrentTime = 6

    /**
     * Bound to the looper of the thread that constructs the dialog, so task() runs there rather
     * than on the Timer's own thread.
     */
    var mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val customView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.profile_confirm_info, null)
        setContentView(customView)
        findViewById<TextView>(R.id.mContent).text = mContext!!.getString(R.string.confirm_complete)
        initListener()

        mTimer = Timer()
        // Zero initial delay means the confirm_complete text set above is replaced by the
        // countdown almost immediately.
        mTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                mHandler.post {
                    task()
                }

            }
        }, 0, 1000)
    }

    private fun task() {
        mCurrentTime--
        findViewById<TextView>(R.id.mContent).text = mCurrentTime.toString() + "秒后将自动跳转到评价页面..."
        if(mCurrentTime <= 0) {
            dismiss()
            confirmCall?.invoke()
        }
    }

    override fun dismiss() {
        mTimer?.cancel()
        super.dismiss()
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.mProfileRoot).setOnClickListener(this)
        findViewById<TextView>(R.id.mProfileConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.mProfileCancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mProfileConfirm -> {
                dismiss()
                confirmCall?.invoke()
            }
            R.id.mProfileRoot -> {
                dismiss()
            }
            R.id.mProfileCancel -> {
                dismiss()
            }
        }
    }
}
