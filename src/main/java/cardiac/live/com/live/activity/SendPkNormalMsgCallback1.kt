/*
 * Ignores its argument and writes one fixed debug log tagged TAG.
 */
package cardiac.live.com.live.activity

import timber.log.Timber

object SendPkNormalMsgCallback1 : (Any?) -> Unit{

    override fun invoke(p1: Any?) {
        Timber.tag("TAG")
            .d("普通单人透传消息发送成功")
    }
}
