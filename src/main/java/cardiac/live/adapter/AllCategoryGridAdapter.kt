/*
 * Fills grid cells of skill categories with each item's name and icon. Tapping a cell opens the
 * "/userinfo/skillCategory" route, passing the whole item as JSON under "category_obj".
 * AllCategoryListAdapter builds one of these for each section's sub list.
 */
package cardiac.live.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.bean.SkillCategoryBean

import kotlinx.android.extensions.LayoutContainer

class AllCategoryGridAdapter(
        context: Context,
        layoutId: Int,
        list: MutableList<SkillCategoryBean.DataBean>
) : AbsCustomBaseAdapter(context, layoutId, list) {

    override fun convert(view: View?, position: Int) {
        val item = mList[position] as SkillCategoryBean.DataBean
        // A new holder wraps the view on every bind and caches nothing, so the views are looked up
        // by id each time.
        val holder = CategoryGirdHolder(view)
        holder.containerView!!.findViewById<TextView>(R.id.mAllCategoryGridText).text = item.detailsName
        ImageUtil.loadImage(item.detailsIconUrl, holder.containerView!!.findViewById<ImageView>(R.id.mAllCategoryGridImage))
        // The listener is set again on every bind, so the captured item always belongs to the
        // position just bound.
        view!!.setOnClickListener {
            RouteUtils.routeNavigationResult("/userinfo/skillCategory")
                    .withString("category_obj", GsonUtil.toJsonStr(item))
                    .navigation()
        }
    }

    class CategoryGirdHolder(override val containerView: View?) : LayoutContainer
}
