/*
 * Fills one gift cell with its image, name and price. A missing name falls back to a placeholder,
 * and a price of 0 reads as free. A click gives the cell root the highlight background and posts a
 * ClickGiftEvent carrying both the bean and that root layout. This lets a subscriber act on the
 * chosen gift and reach the highlighted view.
 */
package cardiac.live.com.livecardiacandroid.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.GiftItemBean
import cardiac.live.com.livecardiacandroid.event.GiftEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

class GiftGridAdapter(context: Context, layoutId: Int, list: MutableList<GiftItemBean>) :
    AbsCustomBaseAdapter(context, layoutId, list) {
    override fun convert(view: View?, position: Int) {
        val giftItemBean = mList[position] as GiftItemBean
        // A new holder is wrapped around the cell view on each bind, only to reach its children
        // through containerView.
        val giftItemDetailHolder = GiftItemDetailHolder(view)
        ImageUtil.loadImage(
            giftItemBean?.fullCommodityImageUrl,
            giftItemDetailHolder.containerView!!.findViewById(R.id.mGiftImage) as ImageView?
        )
        val giftName = giftItemBean?.commodityName ?: "暂无名称"
        (giftItemDetailHolder.containerView!!.findViewById(R.id.mGiftName) as TextView).text = giftName
        // The price is shown with a coin suffix, so 10 becomes "10币". A price of 0 is then
        // replaced by the free label below.
        var giftPrice = giftItemBean?.price?.toString() + "币"
        if (giftItemBean.price == 0) {
            giftPrice = "免费"
        }
        (giftItemDetailHolder.containerView!!.findViewById(R.id.mGiftPrice) as TextView).text = giftPrice
        // The listener is set on every bind and replaces the previous one, so the posted event
        // always refers to this position's bean.
        view!!.setOnClickListener {
            (giftItemDetailHolder.containerView!!.findViewById(R.id.mGiftItemDetailRoot) as LinearLayout)
                .setBackgroundResource(R.drawable.gift_item_background)
            BusUtil.postEvent(
                GiftEvent.ClickGiftEvent(
                    giftItemBean,
                    giftItemDetailHolder.containerView!!.findViewById(R.id.mGiftItemDetailRoot) as LinearLayout
                )
            )
        }
    }

}
