/*
 * Opens live-room dialogs on request: a list of online users for a chat room, and a guard page
 * loaded into a dialog from a web URL built from the member id and the saved token.
 */
package cardiac.live.com.live.module

import android.content.Context

import cardiac.live.com.live.view.dialog.ChatRoomOnlineUserDialog
import cardiac.live.com.live.view.dialog.LivGuardDialog
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/liveService/showGuard", name = "显示守护开通列表")
class ImlLiveGuardProvider : ILiveGuardProvider {


    override fun init(context: Context?) {
    }

    override fun showChatRoomOnlineUserDialog(context: Context, liveVoiceId: String, success: () -> Unit) {
        ChatRoomOnlineUserDialog(context, liveVoiceId).show()
    }

    override fun showGuardDialog(context: Context, memberId: String?, success: () -> Unit) {
        // Example: memberId "42" gives webPrefix + "guard?id=42&token=<saved token>&hasandroid=1";
        // a null memberId appears as "id=null", and a missing token leaves the value empty.
        val url = """${NetConstant.webPrefix}guard?id=${memberId}&token=${getSharePrefrences().getString("token", "")}&hasandroid=1"""
        val dialog = LivGuardDialog(context)
        dialog.mUrl = url
        dialog.show()
        // The success callback reaches the dialog through mSuccessCall, which is set only after
        // show() returns.
        dialog.mSuccessCall = success
    }
}
