/*
 * Takes the first entry of the result's districts list as the country. An empty list throws
 * IndexOutOfBoundsException.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.LocationBean

import io.reactivex.functions.Function

object FirstCountryMapper : Function<LocationBean, LocationBean.CountryBean> {
  override fun apply(resultBean: LocationBean): LocationBean.CountryBean {
    return resultBean.districts[0]
  }

}
