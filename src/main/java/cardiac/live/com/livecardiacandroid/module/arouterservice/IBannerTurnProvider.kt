/*
 * ARouter service that sets up a Banner from ItemBannerBean items and handles turning to a single
 * item's target.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean

import com.alibaba.android.arouter.facade.template.IProvider
import com.youth.banner.Banner

interface IBannerTurnProvider:IProvider {

    //初始化banner
    fun initBanner(banner: Banner?, list: List<ItemBannerBean>?)


    fun turnToTarget(bean: ItemBannerBean)

}
