/*
 * Binds a skill category name and a remote icon into each grid cell. The exception is the last
 * cell of a grid with five or more items: it keeps its name but shows a bundled sort drawable
 * instead of loading an icon.
 */
package cardiac.live.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.bean.SkillCategoryBean

/**
 * 网格布局
 */
class FunctionAdapter(
        context: Context,
        layoutId: Int,
        list: List<SkillCategoryBean.DataBean>?)
    : AbsCustomBaseAdapter(context, layoutId, list) {
    override fun convert(view: View?, position: Int) {
        val bean = mList[position] as SkillCategoryBean.DataBean
        // Both branches set the same text, so only the image source differs between them.
        val mItemFunction = view!!.findViewById<TextView>(R.id.mItemFunction)
        val mItemFuncImage = view.findViewById<ImageView>(R.id.mItemFuncImage)
        // With five or more items the last cell shows the local sort icon
        if (count >= 5 && position == count - 1) {
            // With 8 items, positions 0 to 6 load their icon URLs and position 7 shows the sort
            // drawable; with 4 items every cell loads its URL.
            mItemFunction.text = bean.detailsName
            mItemFuncImage.setImageResource(R.drawable.homepage_icon_sort)
        } else {
            mItemFunction.text = bean.detailsName
            ImageUtil.loadImage(bean.detailsIconUrl, mItemFuncImage)
        }
    }
}
