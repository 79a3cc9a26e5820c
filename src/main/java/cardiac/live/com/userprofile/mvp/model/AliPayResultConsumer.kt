/*
 * Reports an Alipay result as 200 to the success callback when its status equals ALI_PAY_SUCCESS,
 * otherwise as 101, then may toast the result text on the given or the foreground activity.
 */
package cardiac.live.com.userprofile.mvp.model

import android.app.Activity

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.bean.PayResult

import io.reactivex.functions.Consumer

import timber.log.Timber

//支付宝支付结果回调
internal class AliPayResultConsumer(
    private val ALI_PAY_SUCCESS: String,
    private val success: ((type: Int) -> Unit)?,
    private val activity: BaseActivity<*>?
) : Consumer<PayResult> {
    override fun accept(it: PayResult?) {
        Timber.tag("TAG").d("打印订单结果:" + it)
        // A null result also falls to the failure branch, because its status reads as null.
        if (it?.resultStatus == ALI_PAY_SUCCESS) {
            Timber.tag("TAG").d("回调成功")
            success?.invoke(200)
        } else {
            success?.invoke(101)
            val context = activity
            val msg = it?.result
            // An empty or null message shows nothing, though 101 was already reported.
            if (msg.isNullOrEmpty()) return
            if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) return
            //含有509和http(s)的信息不提示
            if (context != null && context is Activity) {
                ToastUtils.showToast(context, msg)
            } else {
                // When no activity was given and none is in the foreground, only the log line
                // remains.
                val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                if (null != activity) {
                    ToastUtils.showToast(activity, msg)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        }
    }
}
