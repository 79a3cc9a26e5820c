/*
 * Success consumer for a save stream; it ignores the value and does nothing.
 */
package cardiac.live.com.livecard

import io.reactivex.functions.Consumer

object SaveDataToDbDoneConsumer : Consumer<Unit> {
    override fun accept(t: Unit?) {
    }
}
