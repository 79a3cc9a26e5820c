/*
 * A stateless singleton callback that relays member objects from a provider data bean onto the
 * event bus. For a non-null bean it posts a TransportRootContainerObjEvent for messageMemberBean1
 * and then one for messageMemberBean2, skipping each that is null. A call therefore posts zero,
 * one or two events, and a null bean posts nothing.
 */
package cardiac.live.com.chatroom.activity

import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object ChatRoomActivityDownMicro1 : Lambda<Unit>(1), Function1<BaseProviderBean.DataBean?, Unit> {
    override fun invoke(it: BaseProviderBean.DataBean?) {
        // Both reads use safe calls, so a null bean gives null here and at the second read, and
        // neither post happens.
        val messageMemberBean1: TransportRootContainerObj? = it?.messageMemberBean1
        if (messageMemberBean1 != null)
            BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean1))
        val messageMemberBean2: TransportRootContainerObj? = it?.messageMemberBean2
        if (messageMemberBean2 != null)
            BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean2))
    }
}
