/*
 * Loads each ExtraFunctionItem's url into its cell's single image; this adapter binds no text and
 * no click handling.
 */
package cardiac.live.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import cardiac.live.bean.ExtraFunctionItem
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R

class ExtraFunctionAdapter(
        context: Context,
        layoutId: Int,
        list: MutableList<ExtraFunctionItem>
) : AbsCustomBaseAdapter(context, layoutId, list) {

    override fun convert(view: View?, position: Int) {
        // The cast assumes mList holds only ExtraFunctionItem entries and that view is non-null.
        val item = mList[position] as ExtraFunctionItem
        ImageUtil.loadImage(item.url, view!!.findViewById<ImageView>(R.id.mExtraFunctionImage))
    }
}
