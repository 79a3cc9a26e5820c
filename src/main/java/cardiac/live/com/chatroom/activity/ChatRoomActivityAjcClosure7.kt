/*
 * Carries a sendGift call with defaulted arguments for AspectJ around advice: state slots 0 to 5
 * hold the activity, target, gift id, default mask, an extra value and the JoinPoint.
 */
package cardiac.live.com.chatroom.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `ChatRoomActivity$AjcClosure7`(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        var activity = this.state[0] as ChatRoomActivity

        var target = this.state[1] as String?
        var gift_id = this.state[2] as String?
        // Bit mask of the defaulted arguments
        var mask = Conversions.intValue(this.state[3])

        // The slot 4 value is forwarded without a cast; a slot 5 that is not a JoinPoint throws
        // ClassCastException.
        ChatRoomActivity.`sendGift$default_aroundBody6`(activity, target, gift_id, mask, this.state[4], this.state[5] as JoinPoint)
        return null
    }
}
