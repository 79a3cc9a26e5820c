/*
 * Maps a district to Unit by calling its save(), so an RxJava chain can store each emitted
 * district.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.LocationDistinct
import io.reactivex.functions.Function

object SaveLocationDistinctFunction : Function<LocationDistinct, Unit> {
    override fun apply(it: LocationDistinct) {
        it.save()
    }
}
