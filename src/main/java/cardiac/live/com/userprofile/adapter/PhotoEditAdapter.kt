/*
 * Binds user photos into an edit grid. An entry with no full image URL acts as the add slot, and
 * any other entry shows its photo with a delete button. Taps on the relevant child view are
 * registered as child clicks for the hosting screen to handle.
 */
package cardiac.live.com.userprofile.adapter

import android.text.TextUtils
import android.widget.ImageView

import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.UserPhotoBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PhotoEditAdapter : BaseQuickAdapter<UserPhotoBean, BaseViewHolder> {

    constructor(list: MutableList<UserPhotoBean>) : super(R.layout.item_photo_eidt, list) {

    }

    override fun convert(helper: BaseViewHolder?, item: UserPhotoBean?) {
        helper?.run {
            item?.run {
                // TextUtils.isEmpty treats null and empty URLs alike, so both become the add
                // placeholder, where the image tap is reported instead of delete.
                if (TextUtils.isEmpty(fullImagePhotoUrl)) {
                    setImageResource(R.id.iv_photo, R.drawable.ic_photo_edit_add)
                            .setVisible(R.id.btn_delete, false)
                    addOnClickListener(R.id.iv_photo)
                } else {
                    setVisible(R.id.btn_delete, true)
                    val ivPhoto: ImageView = getView(R.id.iv_photo)
                    ImageUtil.loadImage(fullImagePhotoUrl, ivPhoto)
                    addOnClickListener(R.id.btn_delete)
                }
            }

        }
    }


}
