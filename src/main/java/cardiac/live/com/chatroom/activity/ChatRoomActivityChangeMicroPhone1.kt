/*
 * A zero-argument callback bound to one activity; invoking it routes through invokeBody to that
 * activity's upMicro.
 */
package cardiac.live.com.chatroom.activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ChatRoomActivityChangeMicroPhone1(private val activity: ChatRoomActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        invokeBody()
    }
    fun invokeBody() {
        this.activity.upMicro()
    }
}
