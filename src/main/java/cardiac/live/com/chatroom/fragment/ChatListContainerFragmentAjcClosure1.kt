/*
 * Lets the login-check advice resume goToMyRoom's navigation by calling the static body with the
 * saved arguments.
 */
package cardiac.live.com.chatroom.fragment

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Around-advice closure that runs the body of ChatListContainerFragment.goToMyRoom.
 */
class `ChatListContainerFragment$AjcClosure1`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        // state is the array passed at construction, holding the fragment and then the join point,
        // in the order goToMyRoom packs them.
        val target = state[0] as ChatListContainerFragment
        ChatListContainerFragment.goToMyRoomAroundBody0(target, state[1] as JoinPoint)
        // Returns null because goToMyRoom returns nothing.
        return null
    }
}
