/*
 * Shows each address's title and detail in a row. When isNeedChecked is set, the check image is
 * visible only on the row whose item equals checkedBean.
 */
package cardiac.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.main.R

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class AddressListAdapter(
        layoutId: Int,
        list: MutableList<SimlpeAddressBean>
) : BaseRecycleAapter<SimlpeAddressBean>(layoutId, list) {

    var isNeedChecked = false
    /**
     * Matched against each row's item with equals, not by reference.
     */
    var checkedBean: SimlpeAddressBean? = null

    override fun convert(helper: BaseViewHolder?, item: SimlpeAddressBean?) {
        helper?.getView<TextView>(R.id.mItemSearchLabel)?.text = item?.addressTitle
        helper?.getView<TextView>(R.id.mItemSearchAddress)?.text = item?.detailAddress
        val viewChecked = helper?.getView<ImageView>(R.id.mCheckedImage)
        // When this is false the check image's visibility is left untouched, so a row keeps
        // whatever state its view already had.
        if (isNeedChecked) {
            if (item == checkedBean) {
                viewChecked?.visibility = View.VISIBLE
            } else {
                viewChecked?.visibility = View.GONE
            }
        }
    }
}
