/*
 * Carries a sendGift call for AspectJ around advice: state slots 0 to 3 hold the activity, the
 * target and gift id strings (each may be null) and the JoinPoint, which run forwards in that
 * order.
 */
package cardiac.live.com.chatroom.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `ChatRoomActivity$AjcClosure5`(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        var activity = this.state[0] as ChatRoomActivity

        var target = this.state[1] as String?
        var gift_id = this.state[2] as String?

        ChatRoomActivity.sendGift_aroundBody4(activity, target, gift_id, this.state[3] as JoinPoint)
        return null
    }
}
