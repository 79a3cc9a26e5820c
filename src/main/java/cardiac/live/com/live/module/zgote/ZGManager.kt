package cardiac.live.com.live.module.zgote

import com.zego.zegoliveroom.ZegoLiveRoom

/**
 * Holds the one Zego engine of the process; the ZG* helpers all work on it.
 */
class ZGManager private constructor() {

    private val mZegoLiveRoom = ZegoLiveRoom()

    fun api(): ZegoLiveRoom = mZegoLiveRoom

    /**
     * Capture and encode at width x height (portrait), keeping the engine's other settings.
     */
    fun setZegoAvConfig(width: Int, height: Int) {
        ZGConfigHelper.sharedInstance().setPublishResolution(width, height)
    }

    companion object {
        private val sInstance = ZGManager()

        @JvmStatic
        fun sharedInstance(): ZGManager = sInstance
    }
}
