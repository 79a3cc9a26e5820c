package cardiac.live.com.live.module.videocapture

import android.content.Context
import com.zego.zegoavkit2.ZegoVideoCaptureFactory

/**
 * An external capture source for the Zego engine: the camera (Camera2) or the screen.
 */
class VideoCaptureFactoryDemo(var origin: CaptureOrigin?) : ZegoVideoCaptureFactory() {

    enum class CaptureOrigin {
        CaptureOrigin_CameraV2,
        CaptureOrigin_Screen
    }

    private var mContext: Context? = null

    fun setContext(context: Context?) {
        mContext = context
    }
}
