/*
 * Lists search-history entries, showing each one's getHistoryContent text, and redraws when the
 * binding library reports a data change.
 */
package cardiac.live.com.circle.follow.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.bean.AbsSearchHistoryBean

import com.binding.interfaces.BindNetAdapter

class SearchHistoryAdapter(context: Context, layoutId: Int, list: List<*>)
    : AbsCustomBaseAdapter(context, layoutId, list), BindNetAdapter {

    override fun convert(helper: View?, position: Int) {
        // Every item must be an AbsSearchHistoryBean; the list is typed only as List<*>, so any
        // other element fails this cast.
        val bean = mList[position] as AbsSearchHistoryBean
        val content: TextView = helper!!.findViewById<TextView>(R.id.mSearchHistoryContent)
        content.text = bean.getHistoryContent()
    }

    /**
     * Called through BindNetAdapter; it redraws all rows from the current list.
     */
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }
}
