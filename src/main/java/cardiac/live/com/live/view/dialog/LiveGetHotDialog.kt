/*
 * Shows the live_get_hot_dialog layout, and the dialog closes when its root is tapped.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout

import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

class LiveGetHotDialog(context: Context) : BaseDialog(context){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_get_hot_dialog)
        findViewById<RelativeLayout>(R.id.mLiveGetHotRoot).setOnClickListener {
            dismiss()
        }
    }
}
