/*
 * Callback that ignores its result and writes one debug log tagged TAG.
 */
package cardiac.live.com.live.activity

import timber.log.Timber

object SendEnterMsgCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        Timber.tag("TAG")
            .d("进场发送消息成功")
    }

}
