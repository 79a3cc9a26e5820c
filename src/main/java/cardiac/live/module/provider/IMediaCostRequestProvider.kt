/*
 * Defines the ARouter-discoverable service for the paid stages of a media call: applying for a
 * call, charging for it, accepting or rejecting the request, cancelling the order and building a
 * billing socket address. Every request reports its outcome through a pair of success and error
 * callbacks instead of a return value.
 */
package cardiac.live.module.provider

import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult

import com.alibaba.android.arouter.facade.template.IProvider

interface IMediaCostRequestProvider : IProvider {
    /**
     * applyMedia alone passes a numeric code to its error callback, while the other methods pass
     * only a message.
     */
    fun applyMedia(memberGodId:String?,type:Int,success: (result:ApplyMediaResultBean.DataBean?) -> Unit,
                   error: (code:Int?,msg:String?) -> Unit)

    fun mediaCosts(orderId:String?, success: () -> Unit,
                           error: (String?) -> Unit)
    fun resolveMediaRequest(orderId:String?, type:Int, success: (result:ApplyMediaResultBean.DataBean?) -> Unit,
                             error: (String?) -> Unit)
    fun cancelMediaOrder(orderId:String?, success: (result:LiveTransportResult.DataBean?) -> Unit,
                          error: (String?) -> Unit)
    fun buildSocketUrl(orderId: String?):String?
}
