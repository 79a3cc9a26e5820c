/*
 * Forwards to the shared engine the player callback, starting and stopping a stream by id, and the
 * view mode of a played stream. It keeps no list of streams, so the caller must stop each stream
 * it started.
 */
package cardiac.live.com.live.module.zgote

import android.view.View
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback

/**
 * Playing other users' streams over the Zego engine.
 */
class ZGPlayHelper private constructor() {

    private fun api() = ZGManager.sharedInstance().api()

    fun setPlayerCallback(callback: IZegoLivePlayerCallback?) {
        api().setZegoLivePlayerCallback(callback)
    }

    /**
     * Returns the engine's result; false means the play request was not accepted.
     */
    fun startPlaying(streamId: String?, view: View?): Boolean = api().startPlayingStream(streamId, view)

    fun stopPlaying(streamId: String?): Boolean = api().stopPlayingStream(streamId)

    fun setPlayViewMode(mode: Int, streamId: String?) {
        api().setViewMode(mode, streamId)
    }

    companion object {
        private val sInstance = ZGPlayHelper()

        @JvmStatic
        fun sharedInstance(): ZGPlayHelper = sInstance
    }
}
