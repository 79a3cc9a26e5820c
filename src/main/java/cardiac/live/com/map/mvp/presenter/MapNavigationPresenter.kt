/*
 * Drives an AMap MapView owned by the view. onCreate gets the map, adds a marker and turns on the
 * location layer. After that, every location change starts an asynchronous reverse geocode, and
 * its callback stores the formatted address in startName. The host must forward onCreate first,
 * because aMap, geoMarker and mGeocoderSearch are only assigned there; onResume, onPause,
 * onSaveInstanceState and onDestroy then pass straight to the MapView. moveToPoint recentres the
 * camera and the marker at MAP_ZOOM_LEVEL.
 */
package cardiac.live.com.map.mvp.presenter

import android.location.Location
import android.os.Bundle
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.presenter.BasePresenter
import cardiac.live.com.map.R
import cardiac.live.com.map.mvp.model.MapModel
import cardiac.live.com.map.mvp.view.IMapNavigationView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Calls getMapView() on every access, so each presenter call acts on whatever MapView the view
 * returns at that moment.
 */
private val IMapNavigationView.mapView: MapView get() = getMapView()

/**
 * 控制依赖高德的导航地图的一些事件
 */
class MapNavigationPresenter(mapView: IMapNavigationView, mapModel: MapModel) :
    BasePresenter<IMapNavigationView, MapModel>(mapView, mapModel),
    GeocodeSearch.OnGeocodeSearchListener {


    /**
     * 放大镜倍率
     */
    val MAP_ZOOM_LEVEL = 18f
    // Null until onCreate runs; while it is null, moveToPoint does nothing to the camera.
    var aMap: AMap? = null
    /**
     * 定位变化后延时执行的回调
     */
    var firstLocationCall: (() -> Unit)? = null

    /**
     * 逆地址解析
     */
    var mGeocoderSearch: GeocodeSearch? = null

    /**
     * 起点地址
     */
    var startName: String? = null

    // The single marker created in onCreate; only moveToPoint moves it, and location changes leave
    // it where it is.
    private var geoMarker: Marker? = null

    /**
     * 初始化高德地图
     */
    fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag("TAG")
        Timber.d("初始化地图")
        iView.mapView.onCreate(savedInstanceState)
        aMap = iView.mapView.map
        geoMarker = aMap?.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon))
        )//标记定位在中心，图标为小圆点
        // Created before resetLocation because resetLocation only attaches this presenter as
        // geocode listener when mGeocoderSearch is non-null.
        mGeocoderSearch = GeocodeSearch(ApplicationDelegate.INSTANCE)
        resetLocation(iView.mapView)
    }


    /**
     * 重置地方位置回中心
     */
    fun resetLocation(mapView: MapView) {
        val map = mapView.map
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1)
        map.setMyLocationStyle(myLocationStyle)//设置定位蓝点的Style
        mGeocoderSearch?.setOnGeocodeSearchListener(this)
        //地图定位回调事件
        map?.setOnMyLocationChangeListener(object : AMap.OnMyLocationChangeListener {
            override fun onMyLocationChange(location: Location?) {
                Timber.tag("TAG")
                Timber.d("打印地理数据:$location\n")
                val latitude = location?.latitude!!
                val longitude = location.longitude
                val point = LatLonPoint(latitude, longitude)
                // Each fix sends a new reverse-geocode request; its result arrives in
                // onRegeocodeSearched, so startName holds whichever successful response came last.
                val query = RegeocodeQuery(point, 200f, GeocodeSearch.AMAP)
                mGeocoderSearch?.getFromLocationAsyn(query)
                // The timer does not wait for the geocode request, so when firstLocationCall runs,
                // startName may still hold the previous address or null.
                Observable.timer(350, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        firstLocationCall?.invoke()
                    }
            }
        })
        // Sets the zoom to MAP_ZOOM_LEVEL (18) before the location layer is enabled below.
        map.moveCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM_LEVEL))
        map.setMyLocationEnabled(true)// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    fun convertToLatLng(latLonPoint: LatLonPoint): LatLng {
        return LatLng(latLonPoint.latitude, latLonPoint.longitude)
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

        // Only rCode 1000 counts as success; any other code leaves startName at its previous
        // value.
        if (rCode == 1000) {
            Timber.tag("TAG")
            Timber.d("坐标转地址获取成功:" + result?.regeocodeAddress?.city)
            startName = result?.regeocodeAddress?.formatAddress
        } else {
            Timber.tag("TAG")
            Timber.d("坐标转地址获取失败")
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {

    }

    /**
     * 通用性的移动地图到
     */
    fun moveToPoint(point: Any?) {
        // Accepts either point type, and null or any other type is ignored. Example:
        // LatLonPoint(39.9, 116.4) becomes LatLng(39.9, 116.4); the camera animates there at zoom
        // 18 and the marker jumps to it.
        if (point is LatLonPoint) {
            aMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    convertToLatLng(point),
                    MAP_ZOOM_LEVEL
                )
            )//point为经纬度
            geoMarker?.position = convertToLatLng(point)
        } else if (point is LatLng) {
            aMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    point,
                    MAP_ZOOM_LEVEL
                )
            )
            geoMarker?.position = point
        }
    }


    // Each lifecycle method only forwards to the MapView and logs, so the host must call it from
    // its matching lifecycle callback.
    fun onDestroy() {
        iView.mapView.onDestroy()
        Timber.tag("TAG")
        Timber.d("销毁地图")
    }

    fun onResume() {
        iView.mapView.onResume()
        Timber.tag("TAG")
        Timber.d("地图onResume")
    }

    fun onPause() {
        iView.mapView.onPause()
        Timber.tag("TAG")
        Timber.d("地图onPause")
    }

    fun onSaveInstanceState(outState: Bundle?) {
        iView.mapView.onSaveInstanceState(outState)
        Timber.tag("TAG")
        Timber.d("地图onSaveInstanceState")
    }
}
