/*
 * Gift dialog for the chat square that sends gifts through sendChatSquareGift with adCode. On
 * success it posts a ChatSquareGiftEvent carrying the params plus userName and userAvatar, then
 * dismisses; on failure it hands the error to resolveErrorMsg.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.BusUtil

class ChatSquareGiftDialog : GiftDialog() {
    var userName:String?=null
    var userAvatar:String?=null
    var adCode:String?=null
    override fun sendGift(params: SendGiftParams) {
        CommonRequestModule.sendChatSquareGift(adCode,params,{
            val event = CommonEvent.ChatSquareGiftEvent(params)
            event.setUserName(userName)
            event.setUserAvatar(userAvatar)
            BusUtil.postEvent(event)
            dismiss()
        },{
            resolveErrorMsg(it)
        })
    }

    override fun getMode(): Int {
        return 0
    }
}
