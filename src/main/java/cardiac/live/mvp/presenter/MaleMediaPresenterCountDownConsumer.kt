/*
 * Turns each timer tick into elapsed call time. Every tick adds one second to the presenter's
 * mCountDownTime on the handler's thread, then reports that time as "mm:ss" to the optional
 * callback.
 */
package cardiac.live.mvp.presenter

import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.TimeZone

class MaleMediaPresenterCountDownConsumer(
    private val presenter: MaleMediaPresenter,
    private val call: ((time: String) -> Unit)?
) : Consumer<Long> {
    /**
     * The tick value is ignored, and the count still grows when call is null.
     */
    override fun accept(t: Long?) {
        presenter.mHandler.post {
            presenter.mCountDownTime += 1
            call?.let {
                val mill = presenter.mCountDownTime * 1000
                val instance = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
                instance.timeInMillis = mill.toLong()
                val minute = instance[Calendar.MINUTE]
                val second = instance[Calendar.SECOND]
                // For example, 75 seconds gives 75000 ms, which reads as minute 1 and second 15,
                // so the callback gets "01:15". The minute field wraps at 60, so 3600 seconds
                // shows "00:00".
                it("${if (minute < 1) "00" else if (minute in 0..9) "0$minute" else "$minute"}:${if (second < 10) "0$second" else second}")
            }
        }
    }
}
