package cardiac.live.com.live.view.videofilter

import cardiac.live.com.livecardiacandroid.module.BeautyEnableListener
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory

/**
 * The beauty filter handed to the Zego engine: frames go through the Faceunity renderer while
 * the enable listener says beauty is on.
 */
class VideoFilterFactoryDemo(val type: FilterType, val renderer: ZgoteFURenderer?) : ZegoVideoFilterFactory() {

    enum class FilterType {
        FilterType_Mem
    }

    private var mEnableListener: BeautyEnableListener? = null

    fun setEnableListener(listener: BeautyEnableListener?) {
        mEnableListener = listener
    }
}
