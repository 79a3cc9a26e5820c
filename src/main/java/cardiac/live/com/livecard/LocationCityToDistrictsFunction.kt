/*
 * Turns a city into an RxJava Observable that emits each of its districts in list order, which
 * fits a flatMap step.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.LocationCity
import cardiac.live.com.livecardiacandroid.bean.LocationDistinct
import io.reactivex.Observable
import io.reactivex.functions.Function

object LocationCityToDistrictsFunction : Function<LocationCity, Observable<LocationDistinct>> {
    override fun apply(it: LocationCity): Observable<LocationDistinct> {
        return  Observable.fromIterable(it.districts)
    }
}
