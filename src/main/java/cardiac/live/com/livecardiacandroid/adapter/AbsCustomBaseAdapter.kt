/*
 * Backs a list widget with any list: count and items come straight from mList. getView reuses the
 * recycled row when one is given and inflates only when there is none, then lets the subclass fill
 * the row for that position.
 */
package cardiac.live.com.livecardiacandroid.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * A list adapter over the caller's own list: each row inflates layoutId once and convert fills it.
 */
abstract class AbsCustomBaseAdapter(context: Context, private val layoutId: Int, list: List<*>?) : BaseAdapter() {
    protected var mContext: Context = context
    /**
     * A null list becomes an empty one, so getCount returns 0.
     */
    protected var mList: List<*> = list ?: ArrayList<Any>()

    abstract fun convert(view: View?, position: Int)

    override fun getCount(): Int = mList.size

    override fun getItem(position: Int): Any? = mList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // attachToRoot is false so the layout keeps its own parameters from parent while the list
        // adds the row itself.
        val view = convertView ?: LayoutInflater.from(mContext).inflate(layoutId, parent, false)
        convert(view, position)
        return view
    }
}
