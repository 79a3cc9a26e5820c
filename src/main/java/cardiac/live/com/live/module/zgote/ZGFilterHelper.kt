package cardiac.live.com.live.module.zgote

import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter

/**
 * The external video filter (beauty) of the Zego engine.
 */
class ZGFilterHelper private constructor() {

    /** Drops the filter factory, so a later engine starts without the old renderer. */
    fun releaseZegoLiveRoom() {
        ZegoExternalVideoFilter.setVideoFilterFactory(null, 0)
    }

    companion object {
        private val sInstance = ZGFilterHelper()

        @JvmStatic
        fun sharedInstance(): ZGFilterHelper = sInstance
    }
}
