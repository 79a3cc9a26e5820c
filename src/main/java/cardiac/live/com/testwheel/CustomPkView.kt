/*
 * Shows a two-sided PK panel with both sides' scores, a countdown label and a cancel/punish
 * button, all inside a FrameLayout inflated from custom_pk_layout. Callers set the duration with
 * setLeftTime or setLeftTimeBySeconds, then call startCountDown. A java.util.Timer thread lowers
 * the shared mLeftTime once a second and posts every label change to the main thread through
 * mHandler. When the time runs out, the timeout callback fires once. Confirming the cancel dialog
 * fires mCancelPkCall once.
 */
package cardiac.live.com.testwheel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.custom_pk_layout.*
import timber.log.Timber

/**
 * 自定义PK
 */
class CustomPkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),View.OnClickListener{

    /**
     * Bound to the main looper so that Timer-thread ticks can update views, which must only be
     * touched on the UI thread.
     */
    var mHandler = Handler(Looper.getMainLooper())

    /**
     * Cleared after it fires, so it runs once per setTimerOverCall.
     */
    private var mTimeOver : (()-> Unit)? = null

    var mCancelPkCall : (() -> Unit)? = null

    /**
     * Remaining time in milliseconds, though the setters take minutes or seconds.
     */
    var mLeftTime = 0

    var mTimer : Timer?= null

    //是否是被邀请的用户
    var isReceiver = false

    var mHolder : CustomPkHolder ?= null

    init {
        // Inflating with this as the root attaches the layout to this view; the holder gives
        // synthetic access to its children.
        mHolder = CustomPkHolder(View.inflate(context,R.layout.custom_pk_layout,this))
        mHolder!!.mCancelPunish.setOnClickListener(this)
    }

    class CustomPkHolder(override val containerView: View?) : LayoutContainer

    /**
     * 设置时间到时回调
     */
    fun setTimerOverCall(call: () -> Unit){
        Timber.tag("TAG").d("设置timerovercall")
        mTimeOver = call
    }

    fun setCancelText(str : String?){
        mHolder!!.mCancelPunish.text = str
        // Null or empty hides the button but keeps its space, because it uses INVISIBLE rather
        // than GONE.
        if (str.isNullOrEmpty()){
            mHolder!!.mCancelPunish.visibility = View.INVISIBLE
        }else{
            mHolder!!.mCancelPunish.visibility = View.VISIBLE
            // Text containing "惩罚" switches the time label's icon to the punish label. onClick
            // checks the same word to choose the dialog message.
            if (str.contains("惩罚",true)){
                val draw = resources.getDrawable(R.drawable.live_pk_punish_label)
                draw.setBounds(0,0,draw.minimumWidth,draw.minimumHeight)
                mHolder!!.mPkLeftTime.setCompoundDrawables(draw,null,null,null)
            }else{
                val draw = resources.getDrawable(R.drawable.live_pk_word)
                draw.setBounds(0,0,draw.minimumWidth,draw.minimumHeight)
                mHolder!!.mCancelPunish.setCompoundDrawables(null,null,draw,null)
                mHolder!!.mPkLeftTime.setCompoundDrawables(draw,null,null,null)
            }
        }
    }


    fun showPunishDrawable() {

        val draw = resources.getDrawable(R.drawable.live_pk_punish_label)
        draw.setBounds(0,0,draw.minimumWidth,draw.minimumHeight)
        mHolder!!.mPkLeftTime.setCompoundDrawables(draw,null,null,null)
    }


    //点击取消按钮时弹出确认对话框
    override fun onClick(v: View?) {
        if (v?.id == R.id.mCancelPunish) {
            val hitDialog = CommonHintDialog(context)
            hitDialog.show()
            if (mHolder!!.mCancelPunish.text.toString().contains("惩罚")) {
                hitDialog.setHintContent("你确定要主动结束PK吗?")
            } else {
                hitDialog.setHintContent("你正在参与PK,结束PK你将输掉本场比赛。确认退出吗?")
            }
            // The cancel action is cleared after its first confirmation, so later confirmations do
            // nothing until a new one is set.
            hitDialog.confirmCall = {
                mCancelPkCall?.invoke()
                mCancelPkCall = null
            }
        }

    }

    fun setLeftTime(minutes : Int){
        setLeftTimeBySeconds(minutes * 60)
    }

    fun setLeftTimeBySeconds(seconds : Int){
        if (mTimer != null){
            mTimer!!.cancel()
            mTimer = null
        }
        // Stores milliseconds, e.g. 90 seconds becomes 90000. Any running timer was cancelled
        // above, so startCountDown must be called again.
        mLeftTime = seconds * 1000
    }

    fun setValue(inviteValue : Int, receiveValue : Int){

        var p1 = inviteValue
        var p2 = receiveValue
        // The invited user sees the values swapped, so the left "我方" side always shows the
        // viewer's own value.
        if (isReceiver){
            p1 = receiveValue
            p2 = inviteValue
        }
        mHolder!!.mPkLeftValue.text = "我方 $p1"
        mHolder!!.mPkRightValue.text = "对方 $p2"
        mHolder!!.mPkProcessLine.setValue(p1,p2)
    }

    fun destroy(){
        if (mTimer != null){
            mTimer!!.cancel()
            mTimer = null
        }
    }

    fun startCountDown(){
        // With no time set, no timer starts and the timeout callback never fires.
        if (mLeftTime <= 0) {
            Timber.tag("TAG").d("剩余时间为0")
            return
        }
        mTimer = Timer()
        // The first run has no delay, so 60 seconds shows 00:59 at once. The label reaches 00:00
        // one tick after the last decrement, which is when the callback fires.
        mTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Reached on the tick after the decrement to zero. The task cancels itself here,
                // but the Timer object stays in mTimer.
                if (mLeftTime <= 0) {
                    mHandler.post {
                        mTimeOver?.invoke()
                        mHolder!!.mPkLeftTime.text = "00:00"
                        mTimeOver = null
                    }
                    this.cancel()
                    return
                }
                mLeftTime -= 1000

                mHandler.post {
                    val leftTime = mLeftTime
                    val calendar = Calendar.getInstance()
                    // Reads the millisecond count as an instant. Shanghai's offset is whole hours,
                    // so the MINUTE and SECOND fields match the duration: 90000 becomes 1 and 30,
                    // shown as "01:30".
                    calendar.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                    calendar.timeInMillis = leftTime.toLong()
                    val min = calendar.get(Calendar.MINUTE)
                    val second = calendar.get(Calendar.SECOND)
                    var minStr = "00"
                    when {
                        min < 1 -> {
                            minStr = "00"
                        }
                        min in 0..9 ->     //两位数
                            minStr = "0$min"
                        else -> minStr = min.toString()
                    }
                    var secondStr = ""
                    secondStr = if (second < 10) {
                        "0$second"
                    } else {
                        second.toString()
                    }

                    mHolder!!.mPkLeftTime.text = "$minStr:$secondStr"
                }
            }
        }, 0, 1000)
    }

    fun onDestroy() {
        mTimer?.cancel()
        mTimer = null
    }

    fun restoreOriginalState() {
        mHolder!!.mPkLeftValue.text = "我方 0"
        mHolder!!.mPkRightValue.text = "对方 0"
        // Passes equal values to the process line for both sides.
        mHolder!!.mPkProcessLine.setValue(100,100)
        setCancelText("取消")
    }

    /**
     * INVISIBLE keeps the button's layout space, so the panel does not shift.
     */
    fun hideButton(){
        mHolder!!.mCancelPunish.visibility = View.INVISIBLE
    }

    fun showButton(){
        mHolder!!.mCancelPunish.visibility = View.VISIBLE
    }
}
