/*
 * Drives an AMap screen by forwarding the map view's lifecycle and turning camera, gesture,
 * location and POI-click events into asynchronous geocode, reverse-geocode and POI searches.
 * onCreate must run first, because it creates aMap, mGeocoderSearch and mPoiSearch, which later
 * calls reach only through safe calls. Location fixes, POI detail lookups and text searches each
 * end in setupAddressBean, which overwrites the one shared mTransportBean. A camera stop while
 * cameraMoveType is CAMERA_TYPE_GESTURE starts a nearby POI search, and its distance-sorted
 * results go to the view with the first entry checked.
 */
package cardiac.live.com.map.mvp.presenter

import android.graphics.Point
import android.os.Bundle

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.livecardiacandroid.bean.TransportLocationBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.presenter.BasePresenter
import cardiac.live.com.map.bean.ConvertCodeBean
import cardiac.live.com.map.mvp.model.MapModel
import cardiac.live.com.map.mvp.view.IMapView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.AMapGestureListener
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Poi
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeAddress
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

import java.math.BigDecimal

import timber.log.Timber

/**
 * Lets the presenter read the view's map through iView.mapView instead of calling getMapView()
 * each time.
 */
private val IMapView.mapView: MapView get() = getMapView()

/**
 * onCreate registers this presenter as the camera, gesture, geocode and POI search listener, so
 * most of its methods run as asynchronous callbacks.
 */
class MapPresenter(mapView: IMapView, mapModel: MapModel) : BasePresenter<IMapView, MapModel>(mapView, mapModel),
    GeocodeSearch.OnGeocodeSearchListener, AMap.OnPOIClickListener, PoiSearch.OnPoiSearchListener,
    AMapGestureListener, AMap.OnCameraChangeListener {

    // Used for the reset zoom and for every moveToPoint animation, so the zoom level stays the
    // same after each jump.
    val MAP_ZOOM_LEVEL = 14f

    var aMap: AMap? = null

    private var geoMarker: Marker? = null

    // Holds the most recently resolved address, whichever search answered last; callers read it
    // through transportLocationBean.
    private var mTransportBean: TransportLocationBean? = null

    // Holds a city code taken from the first successful reverse geocode and becomes the city of
    // forward geocode queries.
    var mCurrentCity: String? = null

    var mGeocoderSearch: GeocodeSearch? = null

    private var mPoiSearch: PoiSearch? = null

    // A camera stop triggers a nearby search only while this is CAMERA_TYPE_GESTURE; callers set
    // CAMERA_TYPE_CLICK_ITEM to skip one, and onDown or searchLocationByText switch it back.
    var cameraMoveType = CAMERA_TYPE_GESTURE

    val transportLocationBean get() = mTransportBean

    companion object {
        val CAMERA_TYPE_GESTURE = 1

        val CAMERA_TYPE_CLICK_ITEM = 2
    }

    fun setCustomCameraType(type: Int) {
        cameraMoveType = type
    }


    fun onCreate(bundle: Bundle?) {
        Timber.tag("TAG")
        Timber.d("初始化地图")
        // The MapView must receive onCreate before its map is read on the next line.
        iView.mapView?.onCreate(bundle)
        aMap = iView?.mapView?.map
        aMap?.setOnCameraChangeListener(this)
        aMap?.setAMapGestureListener(this)
        aMap?.setOnMyLocationChangeListener {
            Timber.tag("TAG")
            Timber.d("打印地理数据:$it\n")
            // Assumes the fix is non-null; a null location throws here.
            val point = LatLonPoint(it!!.latitude, it.longitude)
            // Each fix is reverse-geocoded within 200 around the point, and the answer comes back
            // in onRegeocodeSearched.
            val query = RegeocodeQuery(point, 200f, GeocodeSearch.AMAP)

            mGeocoderSearch?.getFromLocationAsyn(query)
        }
        //逆向地址查询
        mGeocoderSearch = GeocodeSearch(ApplicationDelegate.INSTANCE)
        mGeocoderSearch?.setOnGeocodeSearchListener(this)
        // A single PoiSearch with empty keyword, type and city is reused; searchNearByLocation
        // only swaps its bound, and results come back 20 per page starting at page 1.
        PoiSearch.Query("", "", "").also { poiQuery ->
            poiQuery.setPageSize(20)
            poiQuery.setPageNum(1)
            mPoiSearch = PoiSearch(ApplicationDelegate.INSTANCE, poiQuery)
        }
        mPoiSearch?.setOnPoiSearchListener(this)
        // Turns on the location layer, whose fixes feed the listener registered above.
        resetLocation(iView.mapView)
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {

        if (cameraMoveType == CAMERA_TYPE_GESTURE) {
            val latLng = getMapCenterPoint()
            //手势停止滑动加载周边数据
            Timber.tag("TAG")
            Timber.d("地图已经稳定")
            // Uses the pixel centre of the view rather than the camera target passed in.
            searchNearByLocation(latLng?.latitude, latLng?.longitude)
        }
    }

    /**
     * 重置地图中心点至当前位置
     */
    fun resetLocation(mapView: MapView) {
        // Works on the map of the view passed in, not on the aMap field, so it can run before that
        // field is set.
        val aMap = mapView.map
//        设置定位蓝点的Style
        aMap.myLocationStyle = MyLocationStyle().apply {
            myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM_LEVEL))
        // 设置为true表示启动显示定位蓝点
        aMap.isMyLocationEnabled = true
    }

    fun searchLocationByText(addressName: String?) {
        // Resets to gesture mode so that the camera animation started in onGeocodeSearched ends in
        // a nearby search around the found place.
        setCustomCameraType(CAMERA_TYPE_GESTURE)
        val query = GeocodeQuery(addressName, mCurrentCity)
        mGeocoderSearch?.getFromLocationNameAsyn(query)
    }

    fun convertToLatLng(latLonPoint: LatLonPoint): LatLng {
        return LatLng(latLonPoint.latitude, latLonPoint.longitude)
    }

    // Accepts a RegeocodeResult, GeocodeAddress or PoiItem; any other value, null included, leaves
    // mTransportBean unchanged.
    private fun setupAddressBean(searchResult: Any?) {
        if (searchResult is RegeocodeResult) {
            val addressResult = searchResult.regeocodeAddress
            val convertBean = getConvertBean(addressResult?.adCode)
            // Coordinates come from the query point, so the bean keeps the position that was asked
            // about; the detail name is the first AOI name, or null when there are none.
            mTransportBean = TransportLocationBean(
                addressResult?.province,
                convertBean.provinceCode,
                addressResult?.city,
                convertBean.cityCode,
                addressResult?.district,
                convertBean.distinctCode,
                addressResult?.aois?.takeIf { it.isNotEmpty() }?.get(0)?.aoiName,
                longitude = searchResult.regeocodeQuery?.point?.longitude,
                latitude = searchResult.regeocodeQuery?.point?.latitude
            )
        } else if (searchResult is GeocodeAddress) {
            val convertBean = getConvertBean(searchResult.adcode)
            mTransportBean = TransportLocationBean(
                searchResult.province,
                convertBean.provinceCode,
                searchResult.city,
                convertBean.cityCode,
                searchResult.district,
                convertBean.distinctCode,
                searchResult.formatAddress,
                longitude = searchResult.latLonPoint?.longitude,
                latitude = searchResult.latLonPoint?.latitude
            )
        } else if (searchResult is PoiItem) {
            val convertBean = getConvertBean(searchResult.adCode)
            //设置详细bean
            mTransportBean = TransportLocationBean(
                searchResult.provinceName,
                convertBean.provinceCode,
                searchResult.cityName,
                convertBean.cityCode,
                searchResult.adName,
                convertBean.distinctCode,
                searchResult.title,
                longitude = searchResult.latLonPoint?.longitude,
                latitude = searchResult.latLonPoint?.latitude
            )
        }
    }


    fun searchDetailLocation(lat: Double?, lon: Double?) {
        // Both arguments must be non-null, since the non-null assertions throw otherwise.
        val point = LatLonPoint(lat!!, lon!!)
        val query = RegeocodeQuery(point, 200f, GeocodeSearch.AMAP)
        mGeocoderSearch?.getFromLocationAsyn(query)
    }


    private fun searchNearByLocation(lat: Double?, lon: Double?) {
        // A zero latitude or longitude counts as no location, the same as null.
        if (lat == null || lon == null || lat == 0.0 || lon == 0.0) {
            Timber.tag("TAG")
            Timber.d("获取地址数据为空")
            return
        }
        BigDecimal(lon).setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()
        Timber.tag("TAG")
        Timber.d("打印当前经纬度:$lat lon:$lon")
        val point = LatLonPoint(lat, lon)
        // Searches within radius 2000 of the point, and the third argument asks for distance
        // sorting.
        mPoiSearch?.bound = PoiSearch.SearchBound(point, 2000, true)//设置周边搜索的中心点以及区域
        mPoiSearch?.searchPOIAsyn()//异步搜索
    }

    /**
     * 经纬度转换成具体地址回调
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // 1000 is the AMap success code, and every other code is only logged.
        if (rCode == 1000) {
            Timber.tag("TAG")
            Timber.d("坐标转地址获取成功:${result?.regeocodeAddress?.city}")
            // Only the first success sets the city code, and it is then persisted under
            // "current_city_code" with a synchronous commit.
            if (mCurrentCity.isNullOrEmpty()) {
                mCurrentCity = result?.regeocodeAddress?.cityCode
                getSharePrefrences().edit().putString("current_city_code", result?.regeocodeAddress?.cityCode)
                    .commit()
            }
            val regeocodeAddress = result?.regeocodeAddress
            // Iterates only to log each AOI name, and the mapped list is discarded.
            regeocodeAddress?.aois?.map {
                Timber.tag("TAG")
                Timber.d("打印每个地址数据:${it?.aoiName}")
            }


            setupAddressBean(result)

        } else {
            Timber.tag("TAG")
            Timber.d("坐标转地址获取失败")
        }
    }

    /**
     * 具体地址转经纬度回调
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        if (rCode == 1000) {
            Timber.tag("TAG")
            Timber.d("地址转坐标获取成功")
            // Only the first match is used; an empty or null list moves nothing and leaves the
            // bean unchanged.
            result?.geocodeAddressList?.firstOrNull()?.also {
                moveToPoint(it.latLonPoint)
                setupAddressBean(it)
            }
        } else {
            Timber.tag("TAG")
            Timber.d("地址转坐标获取失败")
        }
    }

    /**
     * 移动到指定点位
     */
    fun moveToPoint(any: Any?) {

        // Takes a services LatLonPoint or a map LatLng and animates over 350 ms; any other type,
        // or null, does nothing.
        if (any is LatLonPoint) {
            aMap?.run {
                animateCamera(CameraUpdateFactory.newLatLngZoom(convertToLatLng(any), MAP_ZOOM_LEVEL), 350, null)
            }
            geoMarker?.setPosition(convertToLatLng(any))
        } else if (any is LatLng) {
            aMap?.run {
                animateCamera(CameraUpdateFactory.newLatLngZoom(any, MAP_ZOOM_LEVEL), 350, null)
            }
            geoMarker?.position = any
        }

    }

    /**
     * 地图Poi点击事件
     */
    override fun onPOIClick(poi: Poi?) {
        // The camera move can set off a nearby search, while the id lookup answers in
        // onPoiItemSearched, which refills mTransportBean.
        moveToPoint(poi?.coordinate)
        mPoiSearch?.searchPOIIdAsyn(poi?.poiId)
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
        setupAddressBean(p0)
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // With rCode 1000 the view is always updated, even with an empty or null list.
        if (rCode == 1000) {
            val poiItems = result?.pois
            poiItems
                ?.takeIf { it.size > 1 }
                ?.also {
                    // Sorts the result list in place by ascending distance; a list of one or none
                    // is left as it is.
                    it.sortBy {
                        it?.distance
                    }
                }
            val searchAddress = poiItems?.map {
                Timber.tag("TAG")
                Timber.d("title:${it?.title}   snipet：${it?.snippet}   lat:${it?.latLonPoint?.latitude}   lon:${it?.latLonPoint?.longitude}  distance:${it?.distance}")
                SimlpeAddressBean(
                    addressTitle = it?.title,
                    detailAddress = "${it?.provinceName}${it?.cityName}${it?.adName}${it?.snippet}",
                    lat = it?.latLonPoint?.latitude,
                    lon = it?.latLonPoint?.longitude
                )
            }

            // Marks the nearest place as the default selection; nothing is checked when the list
            // is empty.
            searchAddress?.firstOrNull()?.checked = true

            iView.setupBoundsCitys(searchAddress)

        } else {
            Timber.tag("TAG")
            Timber.d("周边搜索失败")
        }

    }


    // Splits a six-digit adcode by prefix, so "110105" gives province "110000", city "110100" and
    // district "110105". A null adCode yields "null0000" and "null00", and a code shorter than
    // four characters throws.
    private fun getConvertBean(adCode: String?): ConvertCodeBean {
        val mProvinceCode = "${adCode?.substring(0, 2)}0000"
        val mCityCode = "${adCode?.substring(0, 4)}00"
        val mDistinctCode = adCode
        return ConvertCodeBean(mProvinceCode, mCityCode, mDistinctCode)
    }

    fun onDestroy() {
        // This and the next three lifecycle methods must be called from the host's matching
        // callbacks, or the MapView will not follow the screen's state.
        iView.mapView?.onDestroy()
        Timber.tag("TAG")
        Timber.d("销毁地图")
    }

    fun onResume() {
        iView.mapView?.onResume()
        Timber.tag("TAG")
        Timber.d("地图onResume")
    }

    fun onPause() {
        iView.mapView?.onPause()
        Timber.tag("TAG")
        Timber.d("地图onPause")
    }


    fun onSaveInstanceState(outState: Bundle?) {
        iView.mapView?.onSaveInstanceState(outState)
        Timber.tag("TAG")
        Timber.d("地图onSaveInstanceState")
    }

    override fun onDoubleTap(p0: Float, p1: Float) {
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
    }

    override fun onFling(p0: Float, p1: Float) {
    }

    override fun onScroll(p0: Float, p1: Float) {
    }

    override fun onSingleTap(p0: Float, p1: Float) {
    }

    // Any touch marks the coming camera stop as gesture-driven, which cancels an earlier
    // CAMERA_TYPE_CLICK_ITEM.
    override fun onDown(p0: Float, p1: Float) {
        setCustomCameraType(CAMERA_TYPE_GESTURE)
    }

    override fun onMapStable() {
    }

    /**
     * Pixel centre of the map view converted to coordinates. For example, width 1080 gives 540;
     * odd sizes round down. It returns null until aMap is set.
     */
    fun getMapCenterPoint(): LatLng? {
        // Without a view all four edges are 0, so the point becomes (0, 0).
        val left = iView?.mapView?.left ?: 0
        val top = iView?.mapView?.top ?: 0
        val right = iView?.mapView?.right ?: 0
        val bottom = iView?.mapView?.bottom ?: 0
        val point =
            Point((right - left) / 2, (bottom - top) / 2)
        return aMap?.projection?.fromScreenLocation(point)
    }

    override fun onLongPress(p0: Float, p1: Float) {
    }

    override fun onUp(p0: Float, p1: Float) {
    }
}
