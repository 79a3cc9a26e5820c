package cardiac.live.com.login.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Send-code button: once the code is sent it counts the seconds down and takes no taps until the
 * count ends or is stopped, then shows its own text again.
 */
class CountDownButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var mTimer: CountDownTimer? = null
    private var mText: CharSequence? = null

    fun startCountDown() {
        stopCountDown()
        mText = text
        isEnabled = false
        mTimer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                stopCountDown()
            }
        }.start()
    }

    fun stopCountDown() {
        mTimer?.cancel()
        mTimer = null
        if (mText != null) {
            text = mText
            mText = null
        }
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        stopCountDown()
        super.onDetachedFromWindow()
    }

    companion object {
        const val COUNT_DOWN_MILLIS = 60_000L
    }
}
