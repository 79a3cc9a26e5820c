/*
 * Carries a changeMuteStatus call for AspectJ around advice: run passes the activity from state
 * slot 0 and the JoinPoint from slot 1 to the static body method.
 */
package cardiac.live.com.chatroom.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `ChatRoomActivity$AjcClosure3`(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        var activity = this.state[0] as ChatRoomActivity

        ChatRoomActivity.changeMuteStatus_aroundBody2(activity, this.state[1] as JoinPoint)
        return null
    }
}
