/*
 * Shows up to MAX_COUNT image URLs, 6 unless setMaxCount changes it, and can force each image's
 * height. Every item tap goes to one shared callback, which is not told the position.
 */
package cardiac.live.com.circle.follow.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cardiac.live.com.circle.R
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import kotlin.math.min

class NearbyRectImageAdapter(context: Context, layoutId: Int, list: List<String>) : AbsCustomBaseAdapter(context, layoutId, list) {

    private var MAX_COUNT = 6
    var itemHeight = 0
    var clickLisenter: (() -> Unit)? = null

    override fun convert(helper: View?, position: Int) {
        val data = mList[position] as String
        val view = helper!!.findViewById<ImageView>(R.id.mNearByGridImage)
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        // Zero keeps the height from the layout. The cast above requires the image's parent to be
        // a LinearLayout.
        if (itemHeight != 0) {
            layoutParams.height = itemHeight
        }
        view.layoutParams = layoutParams
        ImageUtil.loadImage(data, view)

        helper.setOnClickListener({
            clickLisenter?.invoke()
        })
    }

    override fun getCount(): Int {
        // This works out to the smaller of list size and cap: 9 URLs with cap 6 give 6, and 4 URLs
        // give 4.
        return if (super.getCount() < MAX_COUNT) min(MAX_COUNT, super.getCount()) else MAX_COUNT
    }

    fun setMaxCount(maxCount: Int) {
        MAX_COUNT = maxCount
    }

}
