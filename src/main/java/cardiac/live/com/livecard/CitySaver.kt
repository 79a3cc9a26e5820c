/*
 * RxJava map step that persists each LocationCity through save() and passes the same object
 * downstream unchanged.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.LocationCity

import io.reactivex.functions.Function

//*********************************存储城市信息^
object CitySaver : Function<LocationCity, LocationCity> {
  override fun apply(locationCity: LocationCity): LocationCity {
    locationCity.save()
    return locationCity
  }

}
