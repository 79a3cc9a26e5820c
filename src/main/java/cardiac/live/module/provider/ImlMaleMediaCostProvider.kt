/*
 * Serves paid male voice and video calls, and is registered with ARouter as
 * "/mainService/maleMedia". Each IMediaCostRequestProvider request is forwarded to the matching
 * male-specific method of CommonRequestModule, with the caller's arguments and callbacks passed
 * through unchanged, so results arrive only through those callbacks. buildSocketUrl builds the
 * billing websocket address for an order, and init does nothing.
 */
package cardiac.live.module.provider

import android.content.Context

import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 男神服务-收费视频/语音
 */
@Route(path = "/mainService/maleMedia" , name = "男神语音，视频")
class ImlMaleMediaCostProvider : IMediaCostRequestProvider{
    override fun mediaCosts(
            orderId: String?,
            success: () -> Unit,
            error: (String?) -> Unit
    ) {
        CommonRequestModule.maleGoldCosts(orderId, success, error)
    }

    override fun applyMedia(
            memberGodId: String?,
            type: Int,
            success: (ApplyMediaResultBean.DataBean?) -> Unit,
            error: (Int?, String?) -> Unit
    ) {
        CommonRequestModule.maleApplyMedia(memberGodId, type, success, error)
    }

    override fun buildSocketUrl(orderId: String?): String? {
        // The order id is inserted by a string template, so a null id appears as the text "null"
        // in the path.
        return "wss://${NetConstant.domain}/appapi/male/god/billing/$orderId"
    }

    override fun cancelMediaOrder(orderId: String?, success: (LiveTransportResult.DataBean?) -> Unit, error: (String?) -> Unit) {
        CommonRequestModule.cancelMaleOrder(orderId , success , error)
    }

    override  fun resolveMediaRequest(orderId: String?, type: Int, success: (ApplyMediaResultBean.DataBean?) -> Unit, error: (String?) -> Unit) {
        CommonRequestModule.changeMaleMediaStatus(orderId , type , success , error)
    }

    override fun init(context: Context?) {

    }
}
