package cardiac.live.com.livecardiacandroid.module.arouterservice

import cardiac.live.com.livecardiacandroid.activity.BaseActivity

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter chat-room service: it validates joining or requests leaving by room id, and customInit
 * takes the hosting BaseActivity.
 */
interface IChatJoinRoomProvider:IProvider {

    fun validateJoinRoom(roomId: String?)

    fun requestLeaveRoom(roomId: String?)

    fun customInit(activity: BaseActivity<*>)

}
