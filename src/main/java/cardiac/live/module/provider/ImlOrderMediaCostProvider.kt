/*
 * Provides the order-based media request service, registered with ARouter under its route path so
 * other modules can look it up. Each request method forwards its id and callbacks unchanged to
 * CommonRequestModule, which reports back through the success or error lambda. The class keeps no
 * state between calls.
 */
package cardiac.live.module.provider

import android.content.Context

import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 订单媒转请求服务
 */
@Route(name = "订单聊天", path = "/mainService/orderMedia")
class ImlOrderMediaCostProvider : IMediaCostRequestProvider {
    override fun mediaCosts(orderId: String?, success: () -> Unit, error: (errorMsg: String?) -> Unit) {
    }

    //提交申请/取消
    override fun resolveMediaRequest(orderId: String?, type: Int, success: (ApplyMediaResultBean.DataBean?) -> Unit, error: (errorMsg: String?) -> Unit) {
        // The type value is passed through untouched, so CommonRequestModule decides what each
        // type code means, for example apply versus cancel.
        CommonRequestModule.changeOrderVoiceStatus(orderId, type, success, error)
    }

    //取消申请
    override fun cancelMediaOrder(orderId: String?, success: (LiveTransportResult.DataBean?) -> Unit, error: (errorMsg: String?) -> Unit) {
        CommonRequestModule.cancelVoiceByOrder(orderId, success, error)
    }

    //申请语音
    override fun applyMedia(memberGodId: String?, type: Int, success: (ApplyMediaResultBean.DataBean?) -> Unit, error: (code: Int?, errorMsg: String?) -> Unit) {
        CommonRequestModule.applyVoiceByOrder(memberGodId, success, error)
    }

    //订单不需要socketUrl,返回空串
    override fun buildSocketUrl(orderId: String?): String? {
        // Orders use no socket, so callers get an empty string rather than null.
        return ""
    }

    //不执行
    override fun init(context: Context?) {

    }
}
