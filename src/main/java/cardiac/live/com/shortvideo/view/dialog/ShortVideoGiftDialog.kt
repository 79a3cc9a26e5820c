/*
 * Gift dialog variant that sends gifts through the short-video request and, on success, posts a
 * send-gift event carrying the sender's name and avatar before closing.
 */
package cardiac.live.com.shortvideo.view.dialog

import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.dialog.GiftDialog
import cardiac.live.com.shortvideo.event.ShortVideoEvent

class ShortVideoGiftDialog : GiftDialog() {
    var userAvatar : String? = null
    var userName : String? = null
    override fun getMode(): Int {
        return 3
    }

    override fun sendGift(params : SendGiftParams) {
        CommonRequestModule.sendShortVideoGift(params , {
            val event = ShortVideoEvent.SendGiftEvent(params)
            //添加礼物发送者用户名和头像
            event.userName = userName
            event.userAvatar = userAvatar
            BusUtil.postEvent(event)
            this.dismiss()
        }, {
            // On failure the dialog stays open and the error goes to the parent's resolveErrorMsg.
            resolveErrorMsg(it)
        })
    }
}
