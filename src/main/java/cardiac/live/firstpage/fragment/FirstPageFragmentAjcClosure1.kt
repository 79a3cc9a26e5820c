/*
 * Holds fragment, item and join point in that order; when the aspect runs the closure, run unpacks
 * them and calls goToWebDetailBody.
 */
package cardiac.live.firstpage.fragment

import cardiac.live.bean.ExtraFunctionItem

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `FirstPageFragment$AjcClosure1`(os: Array<Any?>) : AroundClosure(os) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        FirstPageFragment.goToWebDetailBody(state[0] as FirstPageFragment, state[1] as ExtraFunctionItem, state[2] as JoinPoint)
        return null
    }
}
