/*
 * Binds a list of category sections. Each row shows the section's classify name and fills its
 * nested grid with an AllCategoryGridAdapter over the section's subList.
 */
package cardiac.live.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.bean.AllCategoryBean

import com.ui_componet.list.NestedGridView

import kotlinx.android.extensions.LayoutContainer

class AllCategoryListAdapter(
        context: Context,
        layoutId: Int,
        list: MutableList<AllCategoryBean.DataBean>
) : AbsCustomBaseAdapter(context, layoutId, list) {

    override fun convert(view: View?, position: Int) {
        val bean = mList[position] as AllCategoryBean.DataBean
        val holder = ItemAllCategoryListHolder(view)
        holder.containerView!!.findViewById<TextView>(R.id.mAllCategoryTitle).text = bean.classifyName
        val subList = bean.subList
        if (subList != null && subList.isNotEmpty()) {
            // A new grid adapter is created each time the row is bound.
            holder.containerView!!.findViewById<NestedGridView>(R.id.mAllCategoryGrid).adapter = AllCategoryGridAdapter(mContext, R.layout.item_all_category_grid, subList)
        } else {
            // Clearing the adapter for a null or empty subList makes sure the grid never shows
            // cells from a section bound earlier to the same view.
            holder.containerView!!.findViewById<NestedGridView>(R.id.mAllCategoryGrid).adapter = null
        }
    }


    class ItemAllCategoryListHolder(override val containerView: View?) : LayoutContainer
}
