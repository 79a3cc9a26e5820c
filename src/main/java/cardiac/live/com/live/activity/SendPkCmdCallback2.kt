/*
 * Ignores its argument and writes the same debug log as SendPkCmdCallback1.
 */
package cardiac.live.com.live.activity

import timber.log.Timber

object SendPkCmdCallback2 : (Any?) -> Unit {



    override fun invoke(p1: Any?) {
        Timber.tag("TAG")
            .d("透传消息发送成功")

    }
}
