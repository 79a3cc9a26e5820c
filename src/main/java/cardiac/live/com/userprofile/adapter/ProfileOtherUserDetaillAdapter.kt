/*
 * Binds each title and content pair to the two text views of an item_profile_other_user_detaill
 * row.
 */
package cardiac.live.com.userprofile.adapter

import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.ProfileOtherUserDetaillBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProfileOtherUserDetaillAdapter(list: MutableList<ProfileOtherUserDetaillBean>) : BaseQuickAdapter<ProfileOtherUserDetaillBean, BaseViewHolder>(R.layout.item_profile_other_user_detaill,list) {

    override fun convert(helper: BaseViewHolder?, item: ProfileOtherUserDetaillBean?) {
        // A null holder or item sets nothing, so a recycled row keeps its previous texts.
        helper?.run {
            item?.run {
                setText(R.id.tv_title, title)
                    .setText(R.id.tv_content, content)
            }
        }
    }


}
