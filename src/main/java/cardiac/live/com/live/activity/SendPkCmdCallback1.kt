/*
 * Ignores its argument and logs one debug line tagged TAG; SendPkCmdCallback2 logs the same text.
 */
package cardiac.live.com.live.activity

import timber.log.Timber

/**
 * pk透传消息发送完成回调
 */
object SendPkCmdCallback1 : (Any?) -> Unit {



    override fun invoke(p1: Any?) {
        Timber.tag("TAG")
            .d("透传消息发送成功")

    }
}
