/*
 * Carries a showInputDialog call for AspectJ around advice: run forwards the activity, the
 * nullable text in slot 1 and the JoinPoint in slot 2, then returns null.
 */
package cardiac.live.com.chatroom.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `ChatRoomActivity$AjcClosure9`(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        var activity = this.state[0] as ChatRoomActivity

        ChatRoomActivity.showInputDialog_aroundBody8(activity, this.state[1] as String?, this.state[2] as JoinPoint)
        return null
    }
}
