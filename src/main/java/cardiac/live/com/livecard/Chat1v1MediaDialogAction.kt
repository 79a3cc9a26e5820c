/*
 * Runs the one-to-one media dialog action: a receiver is routed straight to the media screen with
 * this order, while a caller first applies for media and leaves routing to the callbacks built
 * here.
 */
package cardiac.live.com.livecard

import cardiac.live.bean.TransportAttributesBean
import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.module.provider.IMediaCostRequestProvider
import kotlin.jvm.internal.Ref

class Chat1v1MediaDialogAction(
    val app: BaseApplication,
    val isReceiver: Boolean,
    val orderId: String,
    val userId: String,
    val maleGold: String,
    val activityUrl: Ref.ObjectRef<String>,
    val mIMediaRequestProvider: Ref.ObjectRef<IMediaCostRequestProvider?>,
    val requestMediaType: Ref.IntRef) : ()->Unit {
    override fun invoke() {
        if (isReceiver) {
            val bean = TransportAttributesBean(orderId, userId, maleGold, isReceiver, null)
            app.mMediaRouteProvider?.routeToMediaActivity(activityUrl.element, bean, isReceiver)
        } else {
            // Both callbacks hold this action, so they read its fields and Ref values only when
            // the reply arrives; a null provider means nothing happens.
            mIMediaRequestProvider.element?.applyMedia(maleGold, requestMediaType.element, Chat1v1MediaDialogApplyCallback(this), Chat1v1MediaDialogErrorCallback(this))
        }
    }

}
