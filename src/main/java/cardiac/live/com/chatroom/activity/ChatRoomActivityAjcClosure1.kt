/*
 * Carries a sendEmoji call for AspectJ around advice: run reads the activity from state slot 0 and
 * the JoinPoint from slot 1, forwards both, and returns null.
 */
package cardiac.live.com.chatroom.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `ChatRoomActivity$AjcClosure1`(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        var activity = this.state[0] as ChatRoomActivity

        ChatRoomActivity.sendEmoji_aroundBody0(activity, this.state[1] as JoinPoint)
        return null
    }
}
