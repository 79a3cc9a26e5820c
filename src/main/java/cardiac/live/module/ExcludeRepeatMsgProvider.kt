package cardiac.live.module

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 过滤重复消息: IM messages (by msgId) already handed on are dropped; the new ones go to every
 * listener added here.
 */
class ExcludeRepeatMsgProvider {
    private val mListeners = CopyOnWriteArrayList<EMMessageListener>()
    private val mReceivedIds = HashSet<String?>()

    fun receiveCmdMsg(msgs: List<EMMessage>?) {
        val fresh = excludeRepeat(msgs) ?: return
        mListeners.forEach { it.onCmdMessageReceived(fresh) }
    }

    fun receiveNormalMsg(msgs: List<EMMessage>?) {
        val fresh = excludeRepeat(msgs) ?: return
        mListeners.forEach { it.onMessageReceived(fresh) }
    }

    fun addListener(listener: EMMessageListener) {
        mListeners.addIfAbsent(listener)
    }

    fun removeListener(listener: EMMessageListener) {
        mListeners.remove(listener)
    }

    /** The messages not seen before, or null when none is new. */
    private fun excludeRepeat(msgs: List<EMMessage>?): MutableList<EMMessage>? = synchronized(mReceivedIds) {
        msgs?.filter { mReceivedIds.add(it.msgId) }?.toMutableList()?.takeIf { it.isNotEmpty() }
    }
}
