/*
 * Map view contract: exposes its MapView and accepts a nullable list of SimlpeAddressBean entries
 * through setupBoundsCitys.
 */
package cardiac.live.com.map.mvp.view

import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.livecardiacandroid.view.IView
import com.amap.api.maps.MapView

/**
 * 地图View
 */
interface IMapView : IView {


    fun getMapView(): MapView

    fun setupBoundsCitys(resultBounds: List<SimlpeAddressBean>?)


}
