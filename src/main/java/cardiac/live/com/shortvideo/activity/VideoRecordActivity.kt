/*
 * init wires two buttons. The music one opens the edit provider's music dialog and stores the
 * chosen id; the video one asks VideoSelectHelper for a video, whose callback passes its path to
 * record. record transcodes that file and, on success, opens the preview with the new path and the
 * music id. onActivityResult forwards results to the helper.
 */
package cardiac.live.com.shortvideo.activity

import android.content.Intent
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getShortVideoRootDirecoty
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.module.VideoSelectHelper
import cardiac.live.com.shortvideo.utils.ShortVideoUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import kotlinx.android.synthetic.main.video_record_layout.*
import java.io.File

/**
 * The recorder: the music to go with the video, then the video itself, which the recorder writes
 * into the short video folder and hands on to the preview (/shortvideo/playVideo).
 */
@Route(path = "/shortvideo/startRecord")
class VideoRecordActivity : BaseActivity<DefaultPresenter>() {

    /**
     * Stays null until a track is chosen, in which case the preview receives a null id.
     */
    private var mMusicId: String? = null
    private var mVideoSelectHelper: VideoSelectHelper? = null

    override fun getResourceId(): Int {
        return R.layout.video_record_layout
    }

    override fun init() {
        mHeadView?.setCenterTitle(getString(R.string.sv_record))
        mVideoSelectHelper = VideoSelectHelper(this)
        // The helper hands back a source path, and only this callback starts a recording.
        mVideoSelectHelper!!.setCallback { record(it) }
        mRecordMusic.setOnClickListener { chooseMusic() }
        mRecordVideo.setOnClickListener { mVideoSelectHelper!!.chooseVideo() }
    }

    private fun chooseMusic() {
        // The provider is looked up through ARouter; the safe call skips the dialog when the
        // lookup gives null.
        val editor = ARouter.getInstance().navigation(IShortVideoEditProvider::class.java)
        editor?.showMusicDialog(this, supportFragmentManager) { localFile, musicId ->
            mMusicId = musicId
            // Shows only the file's name, not its folder path.
            mRecordMusic.text = "${getString(R.string.sv_choose_music)}: ${File(localFile).name}"
        }
    }

    private fun record(sourcePath: String) {
        showLoadingDialog()
        // Each recording gets a new file named from the current milliseconds, so recordings made
        // at different milliseconds never share a name.
        val output = File(getShortVideoRootDirecoty(), "record_${System.currentTimeMillis()}.mp4")
        // The output is 720 by 1280 at a bitrate of 2 * 1024 * 1024 = 2,097,152.
        PLShortVideoTranscoder(this, sourcePath, output.path).transcode(720, 1280, 2 * 1024 * 1024, object : PLVideoSaveListener {
            override fun onSaveVideoSuccess(filePath: String?) {
                // The loading dialog opened above is closed on success, failure and cancel alike;
                // progress updates are ignored.
                dismissLoadingDialog()
                // The preview gets the saved path and the music id as the extras video_path and
                // short_video_music_id.
                RouteUtils.routeNavigationResult("/shortvideo/playVideo")
                    .withString("video_path", filePath)
                    .withString("short_video_music_id", mMusicId)
                    .navigation()
            }

            override fun onSaveVideoFailed(errorCode: Int) {
                dismissLoadingDialog()
                ShortVideoUtil.toastErrorCode(this@VideoRecordActivity, errorCode)
            }

            override fun onSaveVideoCanceled() {
                dismissLoadingDialog()
            }

            override fun onProgressUpdate(percentage: Float) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes each result on to the helper, which holds the callback that starts record.
        mVideoSelectHelper?.onActivityResult(requestCode, resultCode, data)
    }
}
