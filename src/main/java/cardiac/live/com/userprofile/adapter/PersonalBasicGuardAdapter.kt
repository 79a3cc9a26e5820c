/*
 * Shows guard slots in the item_basic_guard layout. A slot without a memberId is treated as empty
 * and shows the sofa drawable. An occupied slot shows the member's avatar, with the sofa as
 * fallback, and the member's nickname.
 */
package cardiac.live.com.userprofile.adapter

import android.text.TextUtils
import android.widget.ImageView

import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.DetailMountsBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PersonalBasicGuardAdapter(list: List<DetailMountsBean.DataBean.MemberGuardVoListBean>) :
    BaseQuickAdapter<DetailMountsBean.DataBean.MemberGuardVoListBean, BaseViewHolder>(
        R.layout.item_basic_guard,
        list
    ) {

    override fun convert(helper: BaseViewHolder?, item: DetailMountsBean.DataBean.MemberGuardVoListBean?) {
        if (null != helper && null!=item){
            // TextUtils.isEmpty is true for both null and an empty memberId, and either case
            // counts as an empty slot.
            if (TextUtils.isEmpty(item.memberId)){
                helper.setImageResource(
                    R.id.basic_guard_iv,
                    R.drawable.ic_personal_sofa
                ).setText(R.id.basic_guard_tv,"")
            }else{
                // The sofa resource is passed to loadAvatarImage, so an occupied slot can still
                // show the sofa image.
                ImageUtil.loadAvatarImage(
                    item.fullHeadPortraitUrl,
                    helper.getView<ImageView>(R.id.basic_guard_iv),
                    R.drawable.ic_personal_sofa
                )
                helper.setText(R.id.basic_guard_tv,item.nickname)
            }
        }
    }
}
