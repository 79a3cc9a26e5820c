/*
 * Lets an AspectJ around advice go on into LivingActivity's showGiftDialog body: run ignores the
 * array passed to it and reads the state captured at construction.
 */
package cardiac.live.com.live.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

 class `LivingActivity$AjcClosure1`(args: Array<Any?>) : AroundClosure(args) {
         override fun run(args: Array<Any?>): Any? {
                 // Slot 0 of the state holds the activity and slot 1 holds the join point; both
                 // are cast as nullable, and whatever the body returns is dropped in favour of
                 // null.
                 val target = state[0]
                 val joinPoint = state[1]
                 cardiac.live.com.live.activity.LivingActivity.showGiftDialog_aroundBody0(
                         target as cardiac.live.com.live.activity.LivingActivity?, joinPoint as JoinPoint?)
                 return null
         }
 }
