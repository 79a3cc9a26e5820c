/*
 * Handles a successful order voice application by relaying the reply's command object as a
 * single-chat message and then opening the media screen with the reply.
 */
package cardiac.live.com.livecard

import cardiac.live.bean.TransportAttributesBean
import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import timber.log.Timber

class OrderVoiceApplyCallback(val action: OrderVoiceDialogAction)  : (ApplyMediaResultBean.DataBean?) -> Unit {
    override fun invoke(it: ApplyMediaResultBean.DataBean?) {
        val receiverId = it?.messageMemberBean?.receiverId
        val rootObj = it?.messageMemberBean?.rootObj
        action.app.mIChatMsgProvider?.sendNormalSingleMsgWithCmdObj(receiverId, rootObj) {
            Timber.tag(action.app.TAG).d("普通单人透传消息发送成功")
        }

        // Both ids are the order's member id and gold is empty, as in the receiver branch of
        // OrderVoiceDialogAction; a null orderBean gives null ids.
        val bean = TransportAttributesBean(action.orderBean?.memberId, action.orderBean?.memberId, "", action.isReceiver, it)
        action.app.mMediaRouteProvider?.routeToMediaActivity(action.activityUrl.element, bean, action.isReceiver)
    }

}
