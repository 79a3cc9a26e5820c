package cardiac.live.bean

import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean

/**
 * 电话透传相关属性
 */
class TransportAttributesBean(var orderId: String?,
                              var memberId: String?,
                              var maleGoldId:String?,
                              var isReceiver:Boolean?,
                              var dataBean: ApplyMediaResultBean.DataBean?) {
}
