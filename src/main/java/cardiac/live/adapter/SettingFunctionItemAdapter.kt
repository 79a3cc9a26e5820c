/*
 * Binds a settings list row by showing a MineFunctionItem title and routing to its path when the
 * row is tapped. The base AbsCustomBaseAdapter supplies mList and calls convert with the row view
 * and position.
 */
package cardiac.live.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes

import cardiac.live.bean.MineFunctionItem
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.main.R

class SettingFunctionItemAdapter(
    context: Context, @LayoutRes layoutId: Int, list: List<String>
) : AbsCustomBaseAdapter(context, layoutId, list) {

    override fun convert(view: View?, position: Int) {
        // convert relies on the entry at this position being a MineFunctionItem.
        val item = mList[position] as MineFunctionItem
        val name = view!!.findViewById<TextView>(R.id.mMineItemName)
        name.text = item.title
        // A new listener is set on every bind, so a reused row always routes to its current item.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A null or empty routePath makes the tap do nothing.
                if (!TextUtils.isEmpty(item.routePath)){
                    RouteUtils.routeNavigation(item.routePath)
                }
            }
        })
    }

}
