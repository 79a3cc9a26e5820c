/*
 * Fills each cell of the cover strip by loading the frame picture file at that cell's position
 * into the cell's image view.
 */
package cardiac.live.com.shortvideo.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.bean.FramePicBean

/**
 * The cover strip: one frame picture a cell.
 */
class FramePicAdapter(context: Context, layoutId: Int, list: List<FramePicBean>) : AbsCustomBaseAdapter(context, layoutId, list) {
    override fun convert(view: View?, position: Int) {
        // The cast assumes every element of mList is a FramePicBean, and view!! throws if no view
        // is passed in.
        val bean = mList[position] as FramePicBean
        ImageUtil.loadFileImage(bean.path, view!!.findViewById<ImageView>(R.id.mFramePic))
    }
}
