/*
 * Carries a showInputDialog call that uses default arguments for AspectJ around advice; run
 * unpacks the state array, forwards it to the static body method and returns null.
 */
package cardiac.live.com.chatroom.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `ChatRoomActivity$AjcClosure11`(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        var activity = this.state[0] as ChatRoomActivity

        // Slot 1 may hold null; slot 3 is passed on without a cast, and slot 4 must be the
        // JoinPoint.
        var text = this.state[1] as String?
        // Bit mask of the defaulted arguments
        var mask = Conversions.intValue(this.state[2])

        ChatRoomActivity.`showInputDialog$default_aroundBody10`(activity, text, mask, this.state[3], this.state[4] as JoinPoint)
        return null
    }
}
