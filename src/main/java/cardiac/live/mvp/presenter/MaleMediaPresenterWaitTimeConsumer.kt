/*
 * Counts down the presenter's mWaitAnswerTime on each tick. Once it reaches zero while mStatus is
 * 1, it posts a "no answer" toast and cancelMaleOrder to the handler.
 */
package cardiac.live.mvp.presenter

import android.app.Activity
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import io.reactivex.functions.Consumer
import timber.log.Timber

class MaleMediaPresenterWaitTimeConsumer(private val presenter: MaleMediaPresenter) : Consumer<Long> {
    override fun accept(t: Long?) {
        // The decrement runs on the subscriber's thread, not on the handler.
        presenter.mWaitAnswerTime -= 1
        // The counter keeps dropping below zero, so each later tick repeats the toast and the
        // cancel while mStatus is still 1.
        if (presenter.mWaitAnswerTime <= 0) {
            // 对方长时间未应答  取消订单
            if (presenter.mStatus == 1) {
                presenter.mHandler.post {
                    val message: CharSequence = "对方无应答"
                    // messages that look like a 509 http error are not shown
                    if (message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                        val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (foregroundActivity != null) {
                            ToastUtils.showToast(foregroundActivity, "对方无应答")
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----null")
                    }
                    // The order is cancelled even when there is no foreground activity for the
                    // toast.
                    presenter.cancelMaleOrder()
                }
            }
        }
    }
}
