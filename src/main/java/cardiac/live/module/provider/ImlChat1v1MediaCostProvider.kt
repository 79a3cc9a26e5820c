/*
 * Implements the media-cost service for one-to-one chat calls and is registered with ARouter under
 * a service path. Each request method forwards its arguments and callbacks unchanged to a matching
 * CommonRequestModule call. buildSocketUrl is computed locally. The provider keeps no state, and
 * init does nothing.
 */
package cardiac.live.module.provider

import android.content.Context

import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Callers get this implementation by looking up this route path through ARouter.
 */
@Route(path = "/mainService/chat1v1", name = "1v1聊天，视频")
class ImlChat1v1MediaCostProvider : IMediaCostRequestProvider {


    override fun resolveMediaRequest(orderId: String?, type: Int, success: (result: ApplyMediaResultBean.DataBean?) -> Unit, error: (String?) -> Unit) {
        // The type value is passed through unchanged, so its meaning is defined by
        // changeChat1v1MediaStatus.
        CommonRequestModule.changeChat1v1MediaStatus(orderId, type, success, error)
    }

    override fun cancelMediaOrder(orderId: String?, success: (result: LiveTransportResult.DataBean?) -> Unit, error: (String?) -> Unit) {
        CommonRequestModule.cancelChat1v1Order(orderId,success,error)
    }

    override fun buildSocketUrl(orderId: String?): String? {
        return "wss://${NetConstant.domain}/appapi/single/chat/billing/$orderId"
    }

    override fun mediaCosts(orderId: String?, success: () -> Unit, error: (String?) -> Unit) {
        CommonRequestModule.chat1v1Costs(orderId, success, error)
    }

    override fun applyMedia(memberGodId:String?,type:Int,success:(result:ApplyMediaResultBean.DataBean?) -> Unit,error:(code:Int?,msg:String?) -> Unit) {
        CommonRequestModule.chat1v1ApplyMedia(memberGodId,type,success,error)
    }

    override fun init(context: Context?) {

    }



}
