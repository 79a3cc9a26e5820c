/*
 * Lets the user add a caption, cover, channel and viewer setting to a locally recorded short
 * video, then publishes it through three chained network steps. init copies the local cover and
 * video paths from the launching intent into the shared mVideoParams, shows the cover and fills in
 * the location from shared preferences. Publishing checks the input, shows a loading dialog and
 * uploads the cover. The video upload starts only from the cover upload's result callback, and the
 * publish call starts only from the video upload's result callback, each step storing its network
 * URL in mVideoParams. After a successful publish, the recording and playback screens are closed
 * along with this one.
 */
package cardiac.live.com.shortvideo.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.bean.PublishShortVideoParams
import cardiac.live.com.shortvideo.bean.ShortVideoParams
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.shortvideo.module.ShortVideoModule
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.view.ImageCropCallback
import kotlinx.android.synthetic.main.publish_video_layout.*
import timber.log.Timber

@Route(path = "/shortvideo/publish")
class VideoPublishActivity : BaseActivity<DefaultPresenter>() {

    override fun getResourceId(): Int {
        return R.layout.publish_video_layout
    }

    var mLastTag: TagBean.DataBean? = null
    /**
     * Mutable state shared by every step. The text watcher, cover picker, activity results and
     * upload callbacks all write into it, and createParams reads it at the end.
     */
    var mVideoParams: ShortVideoParams = ShortVideoParams()

    override fun init() {
        // Both paths come from the caller's extras and are used as-is for the preview and the
        // uploads.
        mVideoParams.localConverUrl = intent.getStringExtra("video_conver_url")
        mVideoParams.localVideoUrl = intent.getStringExtra("video_local_url")
        mHeadView!!.setCenterTitle(getString(R.string.publish))
        initLocation()

        ImageUtil.loadFileImage(mVideoParams.localConverUrl, mPublishVideoCover)

        addTextWatcher()
    }

    private fun addTextWatcher() {
        mPublishVideoEdit.addTextChange {
            // Holds the raw typed text. assetDataValid later replaces it with the
            // whitespace-stripped version before publishing.
            mVideoParams.content = it?.toString()
        }
    }

    fun changeImageConver(view: View) {
        ImageSelectedHelper
            .selectSinglePic(this, object : ImageCropCallback {
                override fun call(filePath: String?) {
                    //不是网络图片,需要上传
                    mVideoParams.localConverUrl = filePath
                    ImageUtil.loadFileImage(mVideoParams.localConverUrl, mPublishVideoCover)
                }
            })
    }

    private fun initLocation() {
        val province = getSharePrefrences()
            .getString("provinceName", "")
        val city = getSharePrefrences()
            .getString("cityName", "")

        // The address row appears only when both parts are non-empty. Location is still set from
        // the joined string, so province "A" with an empty city hides the row but still sends "A".
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            mPublishVideoAddress.visibility = View.VISIBLE
        } else {
            mPublishVideoAddress.visibility = View.GONE
        }

        mPublishVideoAddress.text = "$province$city"
        mVideoParams.location = "$province$city"
    }

    fun startPublishVideo(view: View) {
        // A failed check returns before the loading dialog is shown, so nothing needs dismissing.
        if (!assetDataValid()) {
            return
        }

        showLoadingDialog()
        uploadPic()
    }

    fun chooseAuthedPerson(view: View) {
        // Request code 5000 is matched in onActivityResult to read back authedId and the title
        // shown in the UI.
        ARouter.getInstance().build("/shortvideo/chooseAuthed")
            .withInt("authedId", mVideoParams.whoLookId)
            .navigation(this, 5000)
    }

    fun chooseChannel(view: View) {
        // Request code 5001 returns channel_id, which must be non-empty for assetDataValid to
        // pass.
        ARouter.getInstance().build("/shortvideo/chooseChannel")
            .withString("channel_id", mVideoParams.channelId)
            .navigation(this, 5001)
    }

    private fun uploadPic() {
        UploadModule.uploadImage(
            "video",
            mVideoParams.localConverUrl,
            {
                // The cover's network URL becomes firstPageUrl in createParams, and the video
                // upload starts only after it is set.
                mVideoParams.netConverUrl = it
                startUploadVideo()
            },
            {
                dismissLoadingDialog()
            },
            {
                Timber.tag("TAG")
                Timber.d("开始解析图片")
                // The parsed size fills width and height, which createParams sends as the picture
                // width and length.
                val sizeBean = UploadModule.parsePicSize(it)
                mVideoParams.width = sizeBean.width
                mVideoParams.height = sizeBean.height
                Timber.tag("TAG")
                Timber.d("上传后的图片大小:" + mVideoParams.width + " height;" + mVideoParams.height)
            })
    }

    private fun startUploadVideo() {
        UploadModule.uploadVideo(
            mVideoParams.localVideoUrl,
            {
                mVideoParams.netVideoUrl = it
                // Publishing needs both network URLs, so it runs only after the video URL is
                // stored.
                realPublishVideo()
            },
            {
                dismissLoadingDialog()
                mContext!!.showToast(it)
            })
    }

    private fun realPublishVideo() {
        // This is null when the caller passed no music extra, and it is forwarded unchanged.
        var musicId = intent.getStringExtra("short_video_music_id")
        ShortVideoModule
            .publishShortVideo(mVideoParams.channelId, mVideoParams.whoLookId, createParams(), musicId,
                {
                    dismissLoadingDialog()
                    Timber.tag("TAG")
                    Timber.d("短视频发布成功")
                    finishAll()
                },
                {
                    dismissLoadingDialog()
                    Timber.tag("TAG")
                    Timber.d("动态发布失败:$it")
                    showToast(it)
                })
    }

    private fun finishAll() {
        // If the delegate or its activity list is null, no other screens are closed, but this
        // screen still finishes.
        ApplicationDelegate.getDelegateInstance()?.mActivityManager?.forEach {
            if (it.javaClass == VideoPlayActivity::class.java || it.javaClass == VideoRecordActivity::class.java) {
                it.finish()
                Timber.tag("TAG")
                Timber.d("已成功销毁这些类:${it.javaClass}")
            }
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 5000 && data != null) {
                // Falls back to 1 when the result carries no authedId.
                mVideoParams.whoLookId = data.getIntExtra("authedId", 1)
                mPublishVideoAuthedText.text = data.getStringExtra("title")
            }

            if (requestCode == 5001 && data != null) {
                mVideoParams.channelId = data.getStringExtra("channel_id")
                mPublishVideoChannel.text = data.getStringExtra("title")
            }
        }
    }

    private fun assetDataValid(): Boolean {
        // All newlines and spaces are removed, so a caption made only of whitespace is rejected.
        // The stripped text also becomes the published content: "hi there\n" becomes "hithere".
        val content = mPublishVideoEdit.text.toString()
            .replace("\n", "", true)
            .replace(" ", "", true)

        if (TextUtils.isEmpty(content)) {
            mContext!!.showToast(getString(R.string.please_input_content))
            return false
        }
        mVideoParams.content = content

        if (TextUtils.isEmpty(mVideoParams.channelId)) {
            mContext!!.showToast(getString(R.string.please_choose_channel))
            return false
        }

        // The word check runs last, so it only sees non-empty text with a channel already chosen.
        if (!content.assertWordsLegalWithToast())
            return false

        return true
    }

    private fun createParams(): PublishShortVideoParams {
        val params = PublishShortVideoParams()
        params.setContent(mVideoParams.content)
        params.setFirstPageUrl(mVideoParams.netConverUrl)
        // Latitude and longitude default to 0 when no location has been stored.
        params.setLatitude(getSharePrefrences().getFloat("locaion_latitude", 0f))
        params.setLongitude(getSharePrefrences().getFloat("locaion_longitude", 0f))
        params.setLocation(mVideoParams.location)
        params.setVideoUrl(mVideoParams.netVideoUrl)
        params.setPictureWidth(mVideoParams.width)
        // The cover height is sent as the picture length.
        params.setPictureLength(mVideoParams.height)
        return params
    }
}
