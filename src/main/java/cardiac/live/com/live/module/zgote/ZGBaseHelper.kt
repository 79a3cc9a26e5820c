/*
 * Wraps the shared engine from ZGManager to set the user and SDK context, to initialise and
 * uninitialise the SDK, and to log in to and out of a room. Each method forwards to the engine and
 * returns its boolean result. The helper keeps no state of its own, so the singleton is only a
 * pass-through.
 */
package cardiac.live.com.live.module.zgote

import android.app.Application
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback

/**
 * SDK set-up, init and room login over the Zego engine.
 */
class ZGBaseHelper private constructor() {

    /**
     * Looks the engine up on every call, so this helper always acts on the one instance that
     * ZGManager holds.
     */
    private fun api() = ZGManager.sharedInstance().api()

    /**
     * Who we are and where the SDK keeps its logs; set once per process, before initZegoSDK.
     */
    fun setSDKContextEx(userId: String?, userName: String?, logPath: String, soFullPath: String?, logFileSize: Long, app: Application) {
        ZegoLiveRoom.setUser(userId, userName)
        // The context is an anonymous object whose getters return the values captured from this
        // call's arguments.
        ZegoLiveRoom.setSDKContext(object : ZegoLiveRoom.SDKContextEx {
            override fun getSoFullPath(): String? = soFullPath
            override fun getLogPath(): String = logPath
            override fun getAppContext(): Application = app
            override fun getLogFileSize(): Long = logFileSize
        })
    }

    fun initZegoSDK(appId: Long, appSign: ByteArray, isTestEnv: Boolean, callback: IZegoInitSDKCompletionCallback): Boolean {
        // The test environment is set on the class before initSDK runs, so it applies to this
        // init.
        ZegoLiveRoom.setTestEnv(isTestEnv)
        return api().initSDK(appId, appSign, callback)
    }

    fun unInitZegoSDK(): Boolean = api().unInitSDK()

    fun loginRoom(roomId: String?, role: Int, callback: IZegoLoginCompletionCallback): Boolean =
        api().loginRoom(roomId, role, callback)

    fun loginOutRoom(): Boolean = api().logoutRoom()

    fun setZegoRoomCallback(callback: IZegoRoomCallback?) {
        api().setZegoRoomCallback(callback)
    }

    companion object {
        private val sInstance = ZGBaseHelper()

        @JvmStatic
        fun sharedInstance(): ZGBaseHelper = sInstance
    }
}
