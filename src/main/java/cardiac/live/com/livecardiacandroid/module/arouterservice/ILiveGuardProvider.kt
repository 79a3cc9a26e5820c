package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *@des:直播聊天-观众列表的操作 1.守护 2.在线观众列表
 */
interface ILiveGuardProvider:IProvider {

    //显示守护弹框
    fun showGuardDialog(context: Context, memberId: String?, success: () -> Unit)

    //显示聊天室的在线用户弹框
    fun showChatRoomOnlineUserDialog(context: Context, liveVoiceId: String,success: () -> Unit)

}
