package cardiac.live.mvp.presenter

import timber.log.Timber

/**
 * A success callback that ignores its result and logs one line.
 */
object MaleMediaPresenterSendGroupCmdMsgSuccess : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        Timber.tag("TAG").d("普通群组透传消息发送成功")
    }
}
