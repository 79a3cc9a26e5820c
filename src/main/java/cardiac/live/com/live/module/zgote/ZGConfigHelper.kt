/*
 * Forwards audio, camera and view settings to the shared engine and keeps two pieces of state: the
 * camera side last set here and one ZegoAvConfig. Resolution, bitrate and fps each change a single
 * value of that config and then send the whole config. As a result, a later call keeps the values
 * set by earlier ones.
 */
package cardiac.live.com.live.module.zgote

import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.constants.ZegoAvConfig

/**
 * Device and stream settings over the Zego engine. The publish settings build up one av config
 * that is handed to the engine after each change.
 */
class ZGConfigHelper private constructor() {

    /**
     * Starts true and changes only through setFrontCam, so a camera switch made directly on the
     * engine does not show here.
     */
    private var mFrontCamera = true
    /**
     * Starts from the High preset; the three publish setters overwrite single values on top of it.
     */
    private val mAvConfig = ZegoAvConfig(ZegoAvConfig.Level.High)

    private fun api() = ZGManager.sharedInstance().api()

    /** General mode: media volume, no call-style processing. */
    fun setAudioDevcieMode() {
        // Set on the ZegoLiveRoom class rather than on the engine instance.
        ZegoLiveRoom.setAudioDeviceMode(AUDIO_DEVICE_MODE_GENERAL)
    }

    fun openVolumeLoud(open: Boolean) {
        api().enableSpeaker(open)
    }

    /** Automatic gain control of the microphone. */
    fun enableAutoMic(enable: Boolean) {
        api().enableAGC(enable)
    }

    fun setCaptureVolume(volume: Int) {
        api().setCaptureVolume(volume)
    }

    fun setPreviewViewMode(mode: Int) {
        api().setPreviewViewMode(mode)
    }

    fun setPlayViewMode(mode: Int, streamId: String?) {
        api().setViewMode(mode, streamId)
    }

    fun enableHardwareEncode(enable: Boolean) {
        ZegoLiveRoom.requireHardwareEncoder(enable)
    }

    fun enableVideoMirror(enable: Boolean) {
        api().enablePreviewMirror(enable)
    }

    fun setPublishResolution(width: Int, height: Int) {
        // Capture and encode get the same size; for example, 720 by 1280 sets both to 720 by 1280.
        mAvConfig.setVideoEncodeResolution(width, height)
        mAvConfig.setVideoCaptureResolution(width, height)
        api().setAVConfig(mAvConfig)
    }

    fun setVideoBitrate(bitrate: Int) {
        mAvConfig.setVideoBitrate(bitrate)
        api().setAVConfig(mAvConfig)
    }

    fun setPublishVideoFps(fps: Int) {
        mAvConfig.setVideoFPS(fps)
        api().setAVConfig(mAvConfig)
    }

    fun enableCamera(enable: Boolean) {
        api().enableCamera(enable)
    }

    fun enableMic(enable: Boolean) {
        api().enableMic(enable)
    }

    /**
     * Returns the last value passed to setFrontCam, not a reading from the engine.
     */
    fun isFrontCamera(): Boolean = mFrontCamera

    fun setFrontCam(front: Boolean) {
        mFrontCamera = front
        api().setFrontCam(front)
    }

    companion object {
        /**
         * The mode code that setAudioDevcieMode passes to the engine; it is used nowhere else
         * here.
         */
        private const val AUDIO_DEVICE_MODE_GENERAL = 2
        private val sInstance = ZGConfigHelper()

        @JvmStatic
        fun sharedInstance(): ZGConfigHelper = sInstance
    }
}
