/*
 * Binds each vehicle entry of the profile's mount list to an item_basic_vehicle row by loading the
 * entry's commodity image into the row's only image view; nothing else from the entry is shown.
 */
package cardiac.live.com.userprofile.adapter

import android.widget.ImageView

import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.DetailMountsBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 个人中心座驾列表的Adapter
 *
 */
class PersonalBasicVehicleAdapter(list: List<DetailMountsBean.DataBean.VehicleVoListBean>) :
       BaseQuickAdapter<DetailMountsBean.DataBean.VehicleVoListBean, BaseViewHolder>(R.layout.item_basic_vehicle, list) {

    /**
     * A null holder or item leaves the row untouched.
     */
    override fun convert(helper: BaseViewHolder?, item: DetailMountsBean.DataBean.VehicleVoListBean?) {
       helper?.run {
           item?.run {
               val ivVehicle: ImageView = getView(R.id.basic_vehicle_iv)
               ImageUtil.loadImage(commodityImageUrl,ivVehicle)
           }
       }
    }

}
