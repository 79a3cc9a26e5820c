/*
 * Shows each string of a possibly null list as one row's text.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.userprofile.R

class SupportBankAdapter(context: Context, layoutId: Int, list: List<String>?) : AbsCustomBaseAdapter(context, layoutId, list) {
    override fun convert(itemView: View?, position: Int) {
        var textView = itemView!!.findViewById<TextView>(R.id.mItemBankText)
        // No cast is made here; the element is turned into text through toString(), with a safe
        // call that allows null elements.
        var bean = mList[position]
        textView.text = bean?.toString()
    }
}
