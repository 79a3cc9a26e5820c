/*
 * Shows each received gift as an image, a name and a count prefixed by "x", using the
 * item_personal_gift row layout.
 */
package cardiac.live.com.userprofile.adapter

import android.widget.ImageView

import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.PersonalGiftBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PersonalBasicGiftAdapter(
    list: MutableList<PersonalGiftBean>?
) :
    BaseQuickAdapter<PersonalGiftBean, BaseViewHolder>(R.layout.item_personal_gift, list) {

    override fun convert(helper: BaseViewHolder?, item: PersonalGiftBean?) {
        // If the holder or the item is null, binding is skipped entirely, so the row keeps
        // whatever it showed before.
        if (null != helper && null != item) {
            ImageUtil.loadImage(
                item.fullCommodityImageUrl,
                helper.getView<ImageView>(R.id.iv_personal_gift)
            )
            // The setText calls are chained on the holder. A commodityNum of 3 displays as "x3".
            helper.setText(R.id.tv_personal_gift_name,item.commodityName)
                .setText(R.id.tv_personal_gift_num,"x"+ item.commodityNum)
        }
    }


}
