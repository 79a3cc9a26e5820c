/*
 * ARouter service contract: queryAddress fetches one page of address matches for keywords and
 * answers through success, whose list may be null, or through error; goToDifferentMapApp takes
 * nullable coordinates, an address and a start name.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean

import com.alibaba.android.arouter.facade.template.IProvider

interface IAddressRequestHelper:IProvider {

    //查询地址
    fun queryAddress(
        keyWords: String?,
        currentPage: Int,
        success: (List<SimlpeAddressBean>?) -> Unit,
        error: (String?) -> Unit
    )

    //跳转到不同版本的地图app
    fun goToDifferentMapApp(
        context: Context?,
        lat: Double?,
        lon: Double?,
        detailAddress: String?,
        startName: String?
    )

}
