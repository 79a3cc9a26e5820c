/*
 * Binds a skill offer row in the recycler list: cover image, nickname, price per unit, city with
 * online status, order count and average star rating. Unit and status text come from
 * UserProfileUtils.
 */
package cardiac.live.com.userprofile.adapter

import android.widget.TextView

import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.SkillDetailListBean

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class SkillDetailListAdapter(layoutId: Int, list: MutableList<SkillDetailListBean.DataBean.ListBean>)
    : BaseRecycleAapter<SkillDetailListBean.DataBean.ListBean>(layoutId, list) {

     /**
      * Both helper and item are asserted non-null here, so a null from the base adapter would
      * throw at the first use.
      */
     override fun convert(helper: BaseViewHolder?, item: SkillDetailListBean.DataBean.ListBean?) {
            var headPortraitUrl =  item!!.originalHeadPortraitUrl
            ImageUtil.loadImage(headPortraitUrl,helper!!.getView(R.id.mSkillCover))
            excludeNull(helper.getView(R.id.mSkillName),item!!.nickname)
            // A price of 20 shows as "20心动币", followed by a unit label that starts with "/".
            helper.getView<TextView>(R.id.mSkillUnitGold).text = "${item!!.price}心动币"
            helper.getView<TextView>(R.id.mSkillUnitName).text = "/"+UserProfileUtils.getUnitDesc(item!!.units,item.quantity)
            // City and online status are joined with "|", for example "city|status".
            helper.getView<TextView>(R.id.mSkillOnlineStatus).text = "${item!!.currentCity}|${UserProfileUtils.getOnlineStatus(item!!.status)}"
            helper.getView<TextView>(R.id.mSkillOfferCount).text = "接单${item!!.totalOrderNum}"
            // The average rating is rounded to one decimal, so 4.56 shows as "4.6".
            helper.getView<TextView>(R.id.mSkillStarCount).text = String.format("%.1f",item.starAverageNum)
        }
}
