/*
 * Handles a successful male-order video application: it sends the reply's command object to its
 * receiver as a single-chat message, then routes to the media screen.
 */
package cardiac.live.com.livecard

import cardiac.live.bean.TransportAttributesBean
import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import timber.log.Timber

class MaleOrderVideoApplyCallback(val action: MaleOrderVideoDialogAction) : (ApplyMediaResultBean.DataBean?) -> Unit {
    override fun invoke(it: ApplyMediaResultBean.DataBean?) {
        val receiverId = it?.messageMemberBean?.receiverId
        val rootObj = it?.messageMemberBean?.rootObj
        action.app.mIChatMsgProvider?.sendNormalSingleMsgWithCmdObj(receiverId, rootObj) {
            Timber.tag(action.app.TAG).d("普通单人透传消息发送成功")
        }

        // The id comes from the reply, while user, gold and role come from the action.
        val bean = TransportAttributesBean(it?.id, action.userId, action.maleGold, action.isReceiver, it)
        action.app.mMediaRouteProvider?.routeToMediaActivity(action.activityUrl.element, bean, action.isReceiver)
    }

}
