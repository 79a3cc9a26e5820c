/*
 * Shows the picture at mUrl in a circular image view and closes when the root layout is tapped.
 * The URL is read once in onCreate, so it must be set before the first show.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout

import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

import com.ui_componet.image.CustomCircleImageView

class ShowPicDialog(context: Context):BaseDialog(context) {

    var mUrl :String ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.show_pic_layout)
        ImageUtil.loadImage(mUrl,findViewById<CustomCircleImageView>(R.id.mShowImage))
        findViewById<RelativeLayout>(R.id.mShowPicRoot).setOnClickListener(){
            dismiss()
        }
    }
}
