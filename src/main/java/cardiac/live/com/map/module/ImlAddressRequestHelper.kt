/*
 * Implements address lookup and map-app handoff for IAddressRequestHelper. queryAddress runs an
 * asynchronous Gaode POI keyword search in the city stored in shared preferences. It turns the
 * results into SimlpeAddressBean items for the success callback, or else calls error.
 * goToDifferentMapApp opens DifferentMapAppDialog with the destination data.
 */
package cardiac.live.com.map.module

import android.content.Context

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressRequestHelper
import cardiac.live.com.map.view.DifferentMapAppDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

import io.reactivex.disposables.Disposable

import timber.log.Timber

@Route(path = "/mapService/mapRequestLocation", name = "地图请求模块")
class ImlAddressRequestHelper : IAddressRequestHelper {

    override fun init(context: Context?) {
    }

    var mSearchTask: Disposable? = null

    override fun queryAddress(keyWords: String?, currentPage: Int, success: (data: List<SimlpeAddressBean>?) -> Unit, error: (errorString: String?) -> Unit) {

        // The category is empty, and the city code comes from current_city_code, defaulting to
        // empty.
        val query = PoiSearch.Query(keyWords, "", sharePrefrences.getString("current_city_code", ""))
        query.pageSize = 20
        // Pages hold 20 items; currentPage is passed unchanged as the page number.
        query.pageNum = currentPage
        val poiSearch = PoiSearch(ApplicationDelegate.INSTANCE, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            /**
             * POI查询回调方法
             */
            override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

            }

            override fun onPoiSearched(poiResult: PoiResult?, p1: Int) {
                // Only code 1000 calls success; any other code is logged and calls error.
                if (p1 == 1000) {
                    // Each POI becomes a bean with its title and its province, city, ad name and
                    // snippet joined without separators; a null result or pois list gives
                    // success(null).
                    success(poiResult?.pois?.map { SimlpeAddressBean(it?.title, "${it?.provinceName}${it?.cityName}${it?.adName}${it?.snippet}") })
                } else {
                    Timber.tag("TAG").d("未搜索到数据")
                    error("未搜索到数据")
                }
            }
        })
        // Returns at once; the listener fires later.
        poiSearch.searchPOIAsyn()


    }


    override fun goToDifferentMapApp(context: Context?, lat: Double?, lon: Double?, detailAddress: String?, startName: String?) {

        // Throws NullPointerException when context is null.
        context!!

        DifferentMapAppDialog(context).apply {
            initAttributes(lat, lon, detailAddress, startName)
        }.show()
    }


}
