/*
 * Turns two broadcast actions into numeric pay result codes and hands them to whatever lambda is
 * held in mResultCall. If mResultCall is still null when a broadcast arrives, the result is not
 * delivered anywhere.
 */
package cardiac.live.com.livecardiacandroid.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PayBrocastReceive : BroadcastReceiver() {

    /**
     * 支付结果返回
     * *** flag 200-支付成功； 101- 支付失败；***
     */
    var mResultCall : ((flag : Int) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or any other action, matches neither branch and is ignored.
        when (intent?.action) {
            "pay_success" -> {
                mResultCall?.invoke(200)
            }
            "pay_failed" -> {
                mResultCall?.invoke(101)
            }
        }
    }
}
