/*
 * Forwards preview and publish calls to the shared engine and keeps no state. A preview is started
 * by setting its view and then starting it, and stopped in the reverse order.
 */
package cardiac.live.com.live.module.zgote

import android.view.View
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback

/**
 * Local preview and publishing over the Zego engine.
 */
class ZGPublishHelper private constructor() {

    /**
     * Looks up the same engine that the other ZG helpers use.
     */
    private fun api() = ZGManager.sharedInstance().api()

    fun setPublisherCallback(callback: IZegoLivePublisherCallback?) {
        api().setZegoLivePublisherCallback(callback)
    }

    fun setPreviewMode(mode: Int) {
        api().setPreviewViewMode(mode)
    }

    fun startPreview(view: View?): Boolean {
        // The view is set before startPreview so the preview has a target when it starts.
        api().setPreviewView(view)
        return api().startPreview()
    }

    fun stopPreviewView() {
        api().stopPreview()
        // The view is cleared after the preview stops, so the engine is no longer given that view.
        api().setPreviewView(null)
    }

    /**
     * The flag goes to the engine unchanged; this helper defines no flag values.
     */
    fun startPublishing(streamId: String?, title: String, flag: Int): Boolean =
        api().startPublishing(streamId, title, flag)

    fun stopPublishing(): Boolean = api().stopPublishing()

    companion object {
        private val sInstance = ZGPublishHelper()

        @JvmStatic
        fun sharedInstance(): ZGPublishHelper = sInstance
    }
}
