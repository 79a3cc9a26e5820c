/*
 * Shows one page of gifts in a grid: the item list arrives in the fragment arguments under "list"
 * and goes to a GiftGridAdapter together with the item_gift_detail layout.
 */
package cardiac.live.com.livecardiacandroid.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.GiftGridAdapter
import cardiac.live.com.livecardiacandroid.bean.GiftItemBean

class GiftItemFragment : BaseFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val container =
            View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_gift_item, null)
        val viewHolder = GiftItemHolder(container)
        initHolder(viewHolder)
        return viewHolder.containerView
    }

    private fun initHolder(holder: GiftItemHolder) {
        // Arguments are required; without them, or without a serializable list under "list", this
        // line or the cast below throws.
        val bundle = this.arguments!!

        val mGiftItemList = bundle.getSerializable("list") as MutableList<GiftItemBean>

        val mGridView: GridView = holder.containerView!!.findViewById(R.id.mGiftItemGrid)
        mGridView.adapter = GiftGridAdapter(
            mContext, R.layout.item_gift_detail, mGiftItemList
        )
    }
}
