/*
 * Exposes the live join flow to other modules as the ARouter service /liveService/joinRoom.
 * customInit must be given the hosting activity before validateJoinRoom, which logs and ignores
 * empty room ids and passes others to LiveJoinRoomHelper.validateNeedPwd.
 */
package cardiac.live.com.live.module

import android.content.Context
import android.text.TextUtils

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveJoinRoomProvider

import com.alibaba.android.arouter.facade.annotation.Route

import timber.log.Timber

@Route(path = "/liveService/joinRoom", name = "直播加入房间")
class LiveJoinRoomProviderService : ILiveJoinRoomProvider {
    var mJoinRoomHelper: LiveJoinRoomHelper? = null
    override fun init(context: Context?) {

    }

    override fun customInit(activity: BaseActivity<*>) {
        mJoinRoomHelper = LiveJoinRoomHelper(activity)
    }

    override fun validateJoinRoom(roomId: String?) {
        if (TextUtils.isEmpty(roomId)) {
            Timber.tag("TAG").e("web加入房间名是空的")
            return
        }
        // Throws if customInit has not run yet.
        mJoinRoomHelper!!.validateNeedPwd(roomId!!)
    }
}
