/*
 * Sends gifts through the live-gift request, ignores success and passes any error to
 * resolveErrorMsg; getMode returns 2 to the base GiftDialog.
 */
package cardiac.live.com.live.view.dialog

import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.view.dialog.GiftDialog

class LiveGiftDialog : GiftDialog(){

    override fun getMode() = 2

    override fun sendGift(params: SendGiftParams) {
        CommonRequestModule.sendLiveGift(params, {

        }, {
            resolveErrorMsg(it)
        })
    }

}
