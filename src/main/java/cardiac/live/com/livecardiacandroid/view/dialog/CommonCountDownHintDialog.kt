/*
 * Hint dialog that closes itself a few seconds after it is created, or earlier when the outer root
 * is tapped. onCreate inflates the layout and starts a Timer. showDialog shows the dialog first so
 * that the text view exists, then fills in the hint.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import kotlinx.android.synthetic.main.common_countdown_dialog_layout.*
import java.util.Timer
import java.util.TimerTask

class CommonCountDownHintDialog(context: Context) : BaseDialog(context) {


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    verticalAnimation()
    val contentView: View =
      View.inflate(ApplicationDelegate.INSTANCE, R.layout.common_countdown_dialog_layout, null)
    setContentView(contentView)
      mCommonHintRoot.setOnClickListener{
          dismiss()
      }
      // consumes clicks so the content area does not dismiss the dialog
      mCountDownHintContainer.setOnClickListener{

      }
      createTimer()

  }

    /**
     * Ticks come 1000 ms apart, starting 1000 ms after creation. With MAX_TIME at 2, the ticks at
     * 1 s and 2 s count mLeftTime down to 0, and the tick at 3 s closes the dialog.
     */
    var mTimer: Timer?=null
    val MAX_TIME = 2
    var mLeftTime = MAX_TIME
    /**
     * Cancelling here stops the ticks when the dialog is closed early by a tap on the root.
     */
    override fun dismiss() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
        super.dismiss()
    }

    private fun createTimer() {
        mTimer = Timer()
        mTimer?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    if (mLeftTime <= 0) {
                        // dismiss is handed to postDelayMessage instead of being called on the
                        // Timer's own thread.
                        postDelayMessage({
                            dismiss()
                        }, 0)
                        if (mTimer != null) {
                            mTimer?.cancel()
                            mTimer = null
                        }
                    } else {
                        mLeftTime--
                    }
                }
            },
            1000,
            1000
        )
    }

    fun showDialog(hint:String?){
        show()
        var mCommonCountDownHintContent = findViewById<TextView>(R.id.mCommonCountDownHintContent)
        mCommonCountDownHintContent.text = hint
    }

}
