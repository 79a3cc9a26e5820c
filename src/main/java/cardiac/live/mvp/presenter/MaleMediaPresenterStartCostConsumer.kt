/*
 * On each tick, bills the presenter's order through the media request provider. Success does
 * nothing. A failure may show a toast and always closes the activity.
 */
package cardiac.live.mvp.presenter

import android.app.Activity
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import io.reactivex.functions.Consumer
import timber.log.Timber

class MaleMediaPresenterStartCostConsumer(private val presenter: MaleMediaPresenter) : Consumer<Long> {
    override fun accept(long: Long?) {
        // If the provider is null, no request is made and the activity stays open.
        presenter.mIMediaRequestProvider?.mediaCosts(
            presenter.orderId,
            {},
            { message ->
                // messages that look like a 509 http error are not shown
                if (!message.isNullOrEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                    val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, message)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----null")
                }
                //出现错误也需要关闭页面
                presenter.iView?.finishActivity()
            }
        )
    }
}
