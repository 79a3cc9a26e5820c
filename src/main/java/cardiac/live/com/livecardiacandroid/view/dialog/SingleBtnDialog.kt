/*
 * Shows a one-button hint dialog whose layout is inflated in onCreate. Tapping the root layout or
 * the button runs cancelCall when set, otherwise dismisses the dialog.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate

/**
 * 正常弹窗，只有一个按钮
 */
class SingleBtnDialog(context: Context):BaseDialog(context) {
    /**
     * Optional handler for both taps; when set it replaces the default dismiss, so it must close
     * the dialog itself if that is wanted.
     */
    var cancelCall:(()->Unit)?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView( View.inflate(ApplicationDelegate.INSTANCE,R.layout.single_btn_dialog_layout,null))
         initView()
    }

    /**
     * The three setters look views up by id, so they need onCreate to have set the content view
     * first.
     */
    fun  setTitle(title:String){
        (findViewById<TextView>(R.id.mTitle)).text=title
    }

    fun setMessage(message:String){
        (findViewById<TextView>(R.id.mContent)).text=message
    }

    fun setBtnMsg(btnMsg:String){
        (findViewById<TextView>(R.id.mBtn)).text=btnMsg
    }

    private fun initView(){

        findViewById<RelativeLayout>(R.id.mCommonHintRoot).setOnClickListener {
            if (cancelCall != null) {
                cancelCall?.invoke()
            } else {
                dismiss()
            }
        }

        findViewById<TextView>(R.id.mBtn).setOnClickListener {
            if (cancelCall != null) {
                cancelCall?.invoke()
            } else {
                dismiss()
            }
        }

    }
}
