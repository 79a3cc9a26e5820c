/*
 * Yes/no dialog for deleting a video. Tapping the background or cancel just closes it, while
 * confirm closes it and then runs confirmCall.
 */
package cardiac.live.com.shortvideo.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.shortvideo.R

class VideoDeleteConfirmDialog(context : Context) : BaseDialog(context) ,View.OnClickListener{
    /**
     * Optional. If it is null, confirm only dismisses.
     */
    var confirmCall : (() -> kotlin.Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set before initListener because findViewById needs the inflated layout.
        View.inflate(ApplicationDelegate.INSTANCE , R.layout.video_delete_confirm_info , null).let {
            setContentView(it)
        }
        initListener()
    }


    private fun initListener() {
        findViewById<RelativeLayout>(R.id.mProfileRoot).setOnClickListener(this)
        findViewById<TextView>(R.id.mProfileConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.mProfileCancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The root view is included, so a tap outside the buttons behaves like cancel.
        when(v!!.id){
            R.id.mProfileRoot ,R.id.mProfileCancel ->{
                dismiss()
            }
            R.id.mProfileConfirm ->{
                // The dialog is dismissed before the callback runs.
                dismiss()
                confirmCall?.invoke()
            }
        }
    }
}
