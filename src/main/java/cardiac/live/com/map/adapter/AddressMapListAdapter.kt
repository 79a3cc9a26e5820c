/*
 * Fills each address row from a SimlpeAddressBean: addressTitle goes into the label view and
 * detailAddress into the address view, and when isNeedChecked is set, the check image is shown or
 * hidden by the item's checked flag.
 */
package cardiac.live.com.map.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class AddressMapListAdapter(layoutId: Int, list: List<SimlpeAddressBean>) : BaseRecycleAapter<SimlpeAddressBean>(layoutId, list) {

    var isNeedChecked: Boolean = false

    override fun convert(helper: BaseViewHolder?, item: SimlpeAddressBean?) {
        helper?.getView<TextView>(cardiac.live.com.map.R.id.mItemSearchLabel)?.text = item?.addressTitle
        helper?.getView<TextView>(cardiac.live.com.map.R.id.mItemSearchAddress)?.text = item?.detailAddress

        val checkedImage = helper?.getView<ImageView>(cardiac.live.com.map.R.id.mCheckedImage)

        // When isNeedChecked is false the check image's visibility is not touched at all.
        if (isNeedChecked) {
            if (item?.checked == true) {
                checkedImage?.visibility = View.VISIBLE
            } else {
                checkedImage?.visibility = View.INVISIBLE

            }

        }


    }
}
