/*
 * RxJava flatMap step that turns one country into a stream of its districts as LocationProvince
 * items, emitted in list order. An empty list gives an empty stream.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.LocationBean
import cardiac.live.com.livecardiacandroid.bean.LocationProvince

import io.reactivex.Observable
import io.reactivex.functions.Function

object CountryToProvincesMapper : Function<LocationBean.CountryBean, Observable<LocationProvince>> {
  override fun apply(countryBean: LocationBean.CountryBean): Observable<LocationProvince> {
    return Observable.fromIterable(countryBean.districts)

  }

}
