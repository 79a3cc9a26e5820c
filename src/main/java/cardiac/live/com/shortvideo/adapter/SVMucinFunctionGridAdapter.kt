/*
 * Grid adapter for music categories that shows at most ten cells and turns the last cell into a
 * view-all tile once that cap is reached.
 */
package cardiac.live.com.shortvideo.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.bean.SVMusicTypeBean

class SVMucinFunctionGridAdapter(context: Context, layoutId: Int, list: List<SVMusicTypeBean.DataBean.ListBean>?) : AbsCustomBaseAdapter(context, layoutId, list) {
    override fun getCount(): Int {
        val count = super.getCount()
        if (count > 10) {
            return 10
        }
        return count
    }

    override fun convert(itemView: View?, position: Int) {
        val data = mList[position] as SVMusicTypeBean.DataBean.ListBean
        val mItemFunction = itemView!!.findViewById<TextView>(R.id.mItemFunction)
        val mItemFuncImage = itemView.findViewById<ImageView>(R.id.mItemFuncImage)

        // getCount is capped at ten, so this branch runs only when there are ten or more
        // categories. For example, with 15 categories, cells 0–8 show categories 0–8 and cell 9
        // shows the fixed label and sort icon instead of category 9.
        if (getCount() >= 10 && position == this.getCount() - 1) {
            mItemFunction.text = "查看全部"
            mItemFuncImage.setImageResource(R.drawable.music_all_icon_sort)
        } else {
            mItemFunction.text = data.classifyName
            ImageUtil.loadImage(data.fullClassifyPictureUrl, mItemFuncImage)
        }
    }
}
