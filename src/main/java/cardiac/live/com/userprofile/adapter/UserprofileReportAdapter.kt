/*
 * Renders report-reason rows as a title plus an icon chosen from the bean's checked flag. This
 * adapter only draws the rows: the flag is changed elsewhere, and the list must then be refreshed.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.UserReportBean

class UserprofileReportAdapter(context: Context, layoutId: Int, list: MutableList<UserReportBean>?) : AbsCustomBaseAdapter(context, layoutId, list) {
    override fun convert(view: View?, position: Int) {
        val bean = mList[position] as UserReportBean
        val titleView = view!!.findViewById<TextView>(R.id.mUseReportItemTitle)
        val imageView = view.findViewById<ImageView>(R.id.mUseReportItemImage)
        titleView.text = bean.title
        // true shows the selected drawable and false shows the unselected one; both branches set
        // an image, so a recycled row never keeps an old icon.
        if (bean.checked!!) {
            imageView.setImageResource(R.drawable.make_friends_selected)
        } else {
            imageView.setImageResource(R.drawable.makefriends_icon_unselected)
        }
    }

}
