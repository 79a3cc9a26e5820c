/*
 * RxJava map step that persists each LocationProvince with save() and returns the same instance so
 * the chain continues with it.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.LocationProvince

import io.reactivex.functions.Function

object ProvinceSaver : Function<LocationProvince, LocationProvince> {
  override fun apply(locationProvince: LocationProvince): LocationProvince {
    locationProvince.save()
    return locationProvince
  }
}
