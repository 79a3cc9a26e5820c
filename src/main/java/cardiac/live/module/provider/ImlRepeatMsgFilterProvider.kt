/*
 * Adapts ExcludeRepeatMsgProvider to the untyped IRepeatMsgFilterProvider interface by casting
 * message lists and listeners to Hyphenate types before forwarding them. customInit must run
 * first, because until it creates the filter every call is skipped by the ?. operator.
 */
package cardiac.live.module.provider

import android.content.Context

import cardiac.live.com.livecardiacandroid.module.arouterservice.IRepeatMsgFilterProvider
import cardiac.live.module.ExcludeRepeatMsgProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage

/**
 * 重复消息过滤
 */
@Route(path = "/mainService/filterRepeatMsg")
class ImlRepeatMsgFilterProvider : IRepeatMsgFilterProvider {
    var filter: ExcludeRepeatMsgProvider? = null

    override fun receiveCmdMsgs(msgs: Any?) {
        filter?.receiveCmdMsg(msgs as List<EMMessage>?)
    }

    override fun receiveNormalMsgs(msgs: Any?) {
        filter?.receiveNormalMsg(msgs as List<EMMessage>?)
    }

    override fun addListener(listener: Any?) {
        // The cast is evaluated only once filter exists. At that point the listener must be a
        // non-null EMMessageListener, or the cast throws.
        filter?.addListener(listener as EMMessageListener)
    }

    override fun removeListener(listener: Any?) {
        filter?.removeListener(listener as EMMessageListener)
    }

    override fun init(context: Context?) {

    }

    override fun customInit() {
        filter = ExcludeRepeatMsgProvider()
    }
}
