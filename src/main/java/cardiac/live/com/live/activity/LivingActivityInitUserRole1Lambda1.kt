/*
 * A single shared, stateless callback that posts two bus events, a follow-success notice first and
 * then a follow-anchor event.
 */
package cardiac.live.com.live.activity

import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import kotlin.jvm.internal.Lambda

internal object LivingActivityInitUserRole1Lambda1 : Lambda<Unit>(0), Function0<Unit> {
        override fun invoke() {
                BusUtil.postEvent(LiveEvent.NotifyFollowSuccessEvent())
                BusUtil.postEvent(LiveEvent.SendFollowAnchorEvent())
        }
}
