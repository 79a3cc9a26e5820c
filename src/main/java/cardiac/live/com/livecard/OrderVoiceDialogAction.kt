/*
 * Runs the order voice dialog action: a receiver goes straight to the media screen keyed by the
 * order's member id, while a caller applies for media and routing waits for the callback.
 */
package cardiac.live.com.livecard

import cardiac.live.bean.TransportAttributesBean
import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.com.livecardiacandroid.bean.TransportOrderInfo
import cardiac.live.module.provider.IMediaCostRequestProvider
import kotlin.jvm.internal.Ref

class OrderVoiceDialogAction(
    val app: BaseApplication,
    val isReceiver: Boolean,
    val orderBean: TransportOrderInfo?,
    val activityUrl: Ref.ObjectRef<String>,
    val mOrderRequestProvider: Ref.ObjectRef<IMediaCostRequestProvider?>) : ()->Unit {
    override fun invoke() {
        if (isReceiver) {
            // The !! calls throw if orderBean is null, unlike the caller branch below.
            val bean = TransportAttributesBean(orderBean!!.memberId, orderBean!!.memberId, "", isReceiver, null)
            app.mMediaRouteProvider?.routeToMediaActivity(activityUrl.element,bean, isReceiver)
        } else {
            // The member id is the first applyMedia argument and the media type is fixed at 0.
            mOrderRequestProvider.element?.applyMedia(orderBean?.memberId, 0, OrderVoiceApplyCallback(this), OrderVoiceErrorCallback(this))
        }
    }

}
