/*
 * Fills one cell of the gift-count grid with its count and decides which divider lines to show
 * from the position. Odd positions hide the right divider. The last two positions hide the bottom
 * divider, so the grid reads as two columns with no line under the final row.
 */
package cardiac.live.com.livecardiacandroid.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.GiftCountBean

class GiftCountAdapter(context: Context, layoutId: Int, list: MutableList<GiftCountBean>)
    : AbsCustomBaseAdapter(context, layoutId, list) {
    override fun convert(view: View?, position: Int) {
        val countBean = mList[position] as GiftCountBean
        val countNumber = view!!.findViewById(R.id.mGiftCountDetail) as TextView
        val bottomLine = view.findViewById(R.id.mGiftBottomLine) as View
        val rightLline = view.findViewById(R.id.mGiftRightLine) as View
        countNumber?.text = countBean.count.toString()
        if (position % 2 != 0) {//位置为奇数时隐藏
            rightLline.visibility = View.GONE
        } else {
            rightLline.visibility = View.VISIBLE
        }
        // For a list of 6, positions 4 and 5 hide the bottom line and 0 to 3 show it.
        if (position != mList.size - 1 && position != mList.size - 2) {
            bottomLine.visibility = View.VISIBLE
        } else {
            bottomLine.visibility = View.GONE
        }
    }

}
