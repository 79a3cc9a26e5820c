/*
 * Switches the stream's video source, given the id of the selected radio button. Publishing always
 * stops first. For the camera, a new capture factory goes to the presenter, and publishing
 * restarts after 1000 ms. For the screen, it asks the system for capture permission with
 * REQUEST_CODE, so the answer comes back in onActivityResult. Any other id just stops publishing.
 */
package cardiac.live.com.live.activity

import android.content.Context
import android.media.projection.MediaProjectionManager
import android.os.Build
import cardiac.live.com.live.R
import cardiac.live.com.live.module.videocapture.VideoCaptureFactoryDemo
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.showToast

class SwitchStreamingSourceCallback(private val activity:LivingActivity) : (Int) -> Unit {


    override fun invoke(p1: Int) {

        activity.mPresenter?.stopPublish()

        if (p1 == R.id.mRbCamera) {
            // captureOrigin is set before the factory is built, because the factory is constructed
            // from it.
            activity.captureOrigin = VideoCaptureFactoryDemo.CaptureOrigin.CaptureOrigin_CameraV2
            activity.factory = VideoCaptureFactoryDemo(activity.captureOrigin)
            activity.factory?.setContext(activity.mContext)
            activity.factory?.let { activity.mPresenter?.setVideoCaptureFactory(it) }
            postDelayMessage({ activity.mPresenter?.startPublish(activity.localTextureView) }, 1000)

        } else if (p1 == R.id.mRbScreen) {
            // The screen origin is recorded even below API 21, where only a toast is shown and no
            // capture request is made.
            activity.captureOrigin = VideoCaptureFactoryDemo.CaptureOrigin.CaptureOrigin_Screen
            //安卓版本小于5 不能录屏
            if (Build.VERSION.SDK_INT < 21) {
                ("录屏功能只能在Android5.0及以上版本的系统中运行").showToast()
            } else {
                activity.mMediaProjectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                activity.startActivityForResult(activity.mMediaProjectionManager?.createScreenCaptureIntent(), activity.REQUEST_CODE)
            }
        }

    }
}
