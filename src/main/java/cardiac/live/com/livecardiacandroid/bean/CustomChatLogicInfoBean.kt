package cardiac.live.com.livecardiacandroid.bean

/**
 * 处理聊天界面的一些数据
 */
class CustomChatLogicInfoBean constructor(var positionUrl : String?,var vipStatus : Int?,var hasAward : Boolean,var accountLevel : Int?){

}
