/*
 * RxJava flatMap step that expands one province into its districts as LocationCity items, in list
 * order. An empty list gives an empty stream.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.LocationCity
import cardiac.live.com.livecardiacandroid.bean.LocationProvince

import io.reactivex.Observable
import io.reactivex.functions.Function

object ProvinceToCitiesMapper : Function<LocationProvince, Observable<LocationCity>> {
  override fun apply(t: LocationProvince): Observable<LocationCity> {
    return Observable.fromIterable(t.districts)

  }

}
