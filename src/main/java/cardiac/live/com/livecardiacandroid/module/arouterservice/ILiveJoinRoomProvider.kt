/*
 * ARouter service that validates joining a live room by id, and customInit takes the hosting
 * BaseActivity.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import cardiac.live.com.livecardiacandroid.activity.BaseActivity

import com.alibaba.android.arouter.facade.template.IProvider

interface ILiveJoinRoomProvider:IProvider {

    fun validateJoinRoom(roomId: String?)


    fun customInit(activity: BaseActivity<*>)

}
