/*
 * Mapping step that runs the Alipay SDK payment for an order and wraps the SDK's result in a
 * PayResult.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.userprofile.bean.CreateAliOrderResult
import cardiac.live.com.userprofile.bean.PayResult

import com.alipay.sdk.app.PayTask

import io.reactivex.functions.Function

import timber.log.Timber

//调起支付宝支付
internal class StartPayByAliFunction(
    val activity: BaseActivity<*>,
    val detail: CreateAliOrderResult.DataBean
) : Function<CreateAliOrderResult.DataBean, PayResult> {
    override fun apply(it: CreateAliOrderResult.DataBean): PayResult {
        // The argument is only logged; the order string sent to payV2 comes from the constructor's
        // detail.
        Timber.tag("TAG").d("打印订单参数:" + it.aLiPayBody)
        val alipay = PayTask(activity)
        // payV2 blocks until the payment flow ends, so apply must run off the main thread.
        val result = alipay.payV2(detail.aLiPayBody, true)
        return PayResult(result)
    }

}
