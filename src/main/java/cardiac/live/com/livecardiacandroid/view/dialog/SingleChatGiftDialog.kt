/*
 * Sends a one-to-one chat gift; on success posts a SingleChatEvent with the params, userName and
 * userAvatar, then dismisses, while failures go to resolveErrorMsg and leave it open.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.BusUtil

class SingleChatGiftDialog : GiftDialog() {
    /**
     * Read only when the send succeeds, so set these beforehand; null passes through.
     */
    var userName: String? = null
    var userAvatar: String? = null
    override fun sendGift(params: SendGiftParams) {
        CommonRequestModule.sendSingleChatGift(params, {
            BusUtil.postEvent(CommonEvent.SingleChatEvent(params).apply {
                this.userName = this@SingleChatGiftDialog.userName
                this.userAvatar = this@SingleChatGiftDialog.userAvatar
            })
            dismiss()
        }, {
            resolveErrorMsg(it)
        })
    }

    override fun getMode(): Int = 0

}
