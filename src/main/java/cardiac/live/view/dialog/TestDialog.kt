/*
 * Shows layout_test and attaches a GiftAnimationHelper to its SVGAImageView; play and the dismiss
 * override add nothing beyond the base dialog.
 */
package cardiac.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.main.R

import com.opensource.svgaplayer.SVGAImageView

class TestDialog(context: Context) : BaseDialog(context) {

    private var mGiftAnimationHelper: GiftAnimationHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_test)

        // The helper needs the surface view, so it is created only after setContentView; mContext
        // is asserted non-null here.
        mGiftAnimationHelper = GiftAnimationHelper(mContext!!,findViewById<SVGAImageView>(R.id.mTestSurface))


    }

    fun play(view : View?){
    }

    override fun dismiss() {
        super.dismiss()


    }
}
