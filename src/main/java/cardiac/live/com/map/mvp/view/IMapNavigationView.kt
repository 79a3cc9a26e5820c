/*
 * Lets the presenter fetch the MapView it drives through its lifecycle.
 */
package cardiac.live.com.map.mvp.view

import cardiac.live.com.livecardiacandroid.view.IView
import com.amap.api.maps.MapView

interface IMapNavigationView : IView {
    fun getMapView(): MapView
}
