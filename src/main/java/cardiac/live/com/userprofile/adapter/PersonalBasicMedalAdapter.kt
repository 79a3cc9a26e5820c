/*
 * Shows each award as just its medal icon, loaded into item_basic_medal; no other field of the
 * award is bound.
 */
package cardiac.live.com.userprofile.adapter

import android.widget.ImageView

import cardiac.live.com.livecardiacandroid.bean.UserAwardBean
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PersonalBasicMedalAdapter(list: List<UserAwardBean.DataBean>) :
    BaseQuickAdapter<UserAwardBean.DataBean, BaseViewHolder>(R.layout.item_basic_medal, list) {


    override fun convert(helper: BaseViewHolder?, item: UserAwardBean.DataBean?) {
        // If the holder or the item is null, nothing is loaded, so a recycled row keeps its
        // previous icon.
        if (null != helper && null != item) {
            ImageUtil.loadImage(
                item.fullMedalIconUrl,
                helper.getView<ImageView>(R.id.basic_medal_iv)
            )
        }
    }
}
