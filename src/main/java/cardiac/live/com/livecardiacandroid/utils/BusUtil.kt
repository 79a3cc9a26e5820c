/*
 * Wraps the default EventBus, and postEvent always posts sticky, so the last event of each type is
 * kept for subscribers that register later.
 */
package cardiac.live.com.livecardiacandroid.utils

import org.greenrobot.eventbus.EventBus

class BusUtil {
    companion object {
        fun base(block: Companion.() -> Unit) = block() // BusUtil.base { postEvent(..) }

        fun registe(arg: Any){
            EventBus.getDefault().register(arg)
        }

        fun unRegiste(arg: Any){
            EventBus.getDefault().unregister(arg)
        }

        fun postEvent(event: Any?){
            EventBus.getDefault().postSticky(event)
        }
    }
}
