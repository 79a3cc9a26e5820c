/*
 * A shared callback that posts an event asking for the message dialog of the given user name,
 * passing a null name through unchanged.
 */
package cardiac.live.com.live.activity

import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import kotlin.jvm.internal.Lambda

internal object LivingActivityLookUserInfo1 : Lambda<Unit>(1), Function1<String?, Unit> {
        override fun invoke(userName: String?) {
                BusUtil.postEvent(LiveEvent.LiveShowMsgDialogEvent(userName))
        }
}
