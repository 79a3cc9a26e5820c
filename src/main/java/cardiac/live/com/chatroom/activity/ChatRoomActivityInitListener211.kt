/*
 * A singleton zero-argument callback; invoking it goes to an empty invokeBody and has no effect.
 */
package cardiac.live.com.chatroom.activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ChatRoomActivityInitListener211 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        invokeBody()
    }
    fun invokeBody() {

    }
}
