/*
 * Plays back a recorded short video with the Qiniu PLShortVideoEditor on a GLSurfaceView and lets
 * the user pick a cover frame from a strip of thumbnails. onCreate builds the editor and a
 * PLMediaFile from the "video_path" extra, then extracts thumbnails on an io thread and binds them
 * to a GridView on the main thread. Releasing a drag or tap on the slider maps its scroll offset
 * to a timestamp, saves that frame as a temporary cover and starts a timer that seeks the preview
 * back to it every second. Confirm promotes the temporary cover and cancel discards it; both stop
 * the timer and enlarge the preview again, and onClickNext forwards the cover and extras to the
 * publish route.
 */
package cardiac.live.com.shortvideo.activity

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.FramePicAdapter
import cardiac.live.com.shortvideo.bean.FramePicBean
import cardiac.live.com.shortvideo.bean.LayoutParamsWrapper

import com.alibaba.android.arouter.facade.annotation.Route
import com.nineoldandroids.animation.ObjectAnimator
import com.qiniu.pili.droid.shortvideo.PLDisplayMode
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoFrame

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

/**
 * Callers open this screen by route and must supply a "video_path" extra; "short_video_music_id"
 * is optional and is read back only in onClickNext.
 */
@Route(path = "/shortvideo/playVideo")
class VideoPlayActivity : FragmentActivity() {
    private var videopath: String? = null
    private var outputpath: String? = null

    private var mPreviewView: GLSurfaceView? = null
    /**
     * Created in onCreate and dereferenced with !! afterwards; its durationMs sets both the
     * thumbnail spacing and the slider-to-time mapping.
     */
    private var mShortVideoEditor: PLShortVideoEditor? = null

    /**
     * Kept so that onDestroy can dispose the thumbnail job and its result is never bound to a
     * destroyed activity.
     */
    private var frameObserver: Disposable? = null

    /**
     * createVideoFrameList spaces thumbnails at duration / 8, so a 16000 ms video gives frames at
     * 0, 2000, ..., 14000 ms; the last frame lies one step before the end.
     */
    val TOTAL_FRAME_COUNT = 8

    /**
     * Reads frames from the same file as the editor, for both thumbnails and the cover; it is
     * released in onDestroy.
     */
    var mShortVideoTrimmer: PLMediaFile? = null
    /**
     * Frame chosen on the latest slider release; the repeat timer reads its timestamp.
     */
    var mLastVideoFrame: PLVideoFrame? = null
    /**
     * Becomes the real cover only when confirmConverButton copies it.
     */
    var mLastTemparyCoverUrl: String? = null
    /**
     * First filled from the earliest thumbnail that saves successfully, then replaced on confirm.
     */
    var mVideoCoverUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //去除状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The window feature and flags above must be set before this call, because Android throws
        // if requestWindowFeature runs after content is set.
        setContentView(R.layout.activity_audiomix)
        // Paired with removeActivity in onDestroy.
        ApplicationDelegate.getDelegateInstance()?.addActivity(this)
        val intent = intent
        val path = intent.getStringExtra("video_path")//拿到视频地址
        mShortVideoTrimmer = PLMediaFile(path)
        mPreviewView = findViewById<GLSurfaceView>(R.id.audiopreview)
        val videoEditSetting = PLVideoEditSetting()

        videoEditSetting.sourceFilepath = path
        //将源视频保留
        videoEditSetting.isKeepOriginFile = true

        mShortVideoEditor = PLShortVideoEditor(mPreviewView!!, videoEditSetting)
        mShortVideoEditor!!.setDisplayMode(PLDisplayMode.FULL)
        // Must come after the editor is built, since frame spacing reads
        // mShortVideoEditor.durationMs.
        addFramePicCount()
        setupTouchListener()
    }

    /**
     * Dragging scrolls mBottomTouchView by the negative of the finger movement, so scrollX stays
     * at or below 0 and -scrollX is the slider's left offset, clamped between 0 and the container
     * width minus the inner view width.
     */
    private fun setupTouchListener() {
        val mFramePicTouchView = findViewById<FrameLayout>(R.id.mBottomTouchView)
        mFramePicTouchView.setOnTouchListener(object : View.OnTouchListener {
            // mLastX gives per-event deltas; mStartDownX gives total travel, which separates a tap
            // from a drag.
            var mLastX: Float = 0f
            var mStartDownX: Float = 0f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mLastX = event.x
                        mStartDownX = event.x
                        // Returning true on down makes this view the target for the rest of the
                        // gesture.
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Positive when the finger moves right; for example, a 10 px move right
                        // calls scrollBy(-10), lowering scrollX by 10 and moving the content
                        // right.
                        var scrollXDistance = event.x - mLastX
                        findViewById<FrameLayout>(R.id.mBottomTouchView).scrollBy(-scrollXDistance.toInt(), 0)
                        val scrollX = findViewById<FrameLayout>(R.id.mBottomTouchView).scrollX
                        // A positive scrollX means the slider passed the left edge, so it snaps
                        // back to offset 0.
                        if (scrollX > 0 && scrollXDistance < 0) {
                            //由于有UI延迟的效应,一直向左滑动,需要控制不大于0
                            findViewById<FrameLayout>(R.id.mBottomTouchView).scrollTo(0, findViewById<FrameLayout>(R.id.mBottomTouchView).top)
                        } else {
                            //当滑动坐标大于最大的偏移量  并且是向右滑动
                            if (Math.abs(scrollX) > findViewById<FrameLayout>(R.id.mTouchViewBottomContainer).width - findViewById<View>(R.id.mBottomTouchInnerView).width && scrollXDistance > 0) {
                                // Right limit: with a 720 px container and a 90 px inner view,
                                // scrollX is held at -630.
                                var targetX = findViewById<View>(R.id.mBottomTouchInnerView).width - findViewById<FrameLayout>(R.id.mTouchViewBottomContainer).width
                                Timber.tag("TAG")
                                Timber.d("打印滚动结束的位置:" + targetX)
                                findViewById<FrameLayout>(R.id.mBottomTouchView).scrollTo(targetX, findViewById<FrameLayout>(R.id
                                        .mBottomTouchView).top)
                            }
                        }

                        // Updated after clamping so that the next delta is measured from this
                        // event.
                        mLastX = event.x
                    }
                    MotionEvent.ACTION_UP -> {
                        // Travel within the system touch slop counts as a tap rather than a drag.
                        val dis = Math.abs(event.x - mStartDownX)
                        val scaledTouchSlop = ViewConfiguration.get(ApplicationDelegate.INSTANCE).scaledTouchSlop
                        if (dis <= scaledTouchSlop) {
                            //误差范围内  不能进行滑动 直接修复到指定位置
                            var targetX = (-event.x).toInt()
                            // A tap moves the slider's left edge to the tap x (scrollX = -x); a
                            // tap at or past the limit (x >= 630 in the example above) pins it to
                            // the limit instead.
                            if (event.x.toInt() >= Math.abs(findViewById<FrameLayout>(R.id.mTouchViewBottomContainer).width - findViewById<View>(R.id.mBottomTouchInnerView).width)) {
                                targetX = findViewById<View>(R.id.mBottomTouchInnerView).width - findViewById<FrameLayout>(R.id.mTouchViewBottomContainer).width
                            }
                            Timber.tag("TAG")
                            Timber.d("打印targetX:" + targetX)
                            findViewById<FrameLayout>(R.id.mBottomTouchView).scrollTo(targetX, findViewById<FrameLayout>(R.id
                                    .mBottomTouchView).top)
                        }
                        // Runs for taps and drags alike, using the slider's scroll offset rather
                        // than the raw release x.
                        playFixedPosition(-findViewById<FrameLayout>(R.id.mBottomTouchView).scrollX)
                    }
                }
                // Move and up events fall through to the view's own handling; they keep arriving
                // because ACTION_DOWN returned true.
                return false
            }
        })
    }

    /**
     * Decoding and compressing frames blocks, so the work runs on the io scheduler and only
     * binding happens on the main thread; errors are just logged and the strip stays empty.
     */
    private fun addFramePicCount() {
        frameObserver = Observable
                .just(TOTAL_FRAME_COUNT)
                .map {
                    createVideoFrameList(TOTAL_FRAME_COUNT)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setupAdapter(it)
                }, {
                    val message = it.message
                    Timber.tag("TAG")
                    Timber.e(message)
                })
    }

    /**
     * Each FramePicBean carries the saved thumbnail produced by compressSave.
     */
    private fun setupAdapter(it: java.util.ArrayList<FramePicBean>) {
        val adapter = FramePicAdapter(this, R.layout.item_frame_pic, it)
        val frameListView = findViewById<GridView>(R.id.mFramePicListView)
        frameListView.adapter = adapter
    }

    /**
     * px is the slider's left offset in pixels; the tap and drag paths both call this on release.
     */
    private fun playFixedPosition(px: Int) {
        // This is the container's width in pixels, the same coordinate space as the slider offset
        // passed in.
        val getViewRatio = ((findViewById<FrameLayout>(R.id.mTouchViewBottomContainer).right) - findViewById<FrameLayout>(R.id.mTouchViewBottomContainer).left)

        val ratio: Float = px * 1f / getViewRatio * 1f
        Timber.tag("TAG")
        Timber.d("打印整个滑动块的宽度:" + getViewRatio)
        Timber.tag("TAG")
        Timber.d("当前x坐标:" + px + ",mTouchViewBottomContainer-right:" + findViewById<FrameLayout>(R.id.mTouchViewBottomContainer).right + "mTouchViewBottomContainer" +
                ".left:" + findViewById<FrameLayout>(R.id.mTouchViewBottomContainer).left + "\n")
        Timber.tag("TAG")

        Timber.d("打印当前时间的比例:" + ratio)
        // Maps the slider's left offset onto the video timeline. For example, px 180 in a 720 px container
        // gives a ratio of 0.25, so a 20000 ms video seeks to 5000 ms.
        var positionTime = (ratio * (mShortVideoEditor!!.durationMs * 1f)).toLong()
        Timber.tag("TAG")

        Timber.d("打印时间数:" + positionTime + ",视频总时长:" + mShortVideoEditor!!.durationMs)
        // If no frame exists at that time, it returns before touching the cover or the timer, so
        // the previous selection and loop stay in place.
        val videoFrame = mShortVideoTrimmer!!.getVideoFrameByTime(positionTime, false) ?: return
        mLastVideoFrame = videoFrame
        var bitmap = videoFrame.toBitmap()
        // Saved only as a temporary cover; the chosen cover is unchanged until confirm.
        var savePicture = UploadModule.savePicture(bitmap)
        mLastTemparyCoverUrl = savePicture?.path
        Timber.tag("TAG")
        Timber.d("封面图")
        // Cancels any earlier loop so that a single timer seeks the preview.
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        mTimer = Timer()
        // Fires at once and then every 1000 ms on the Timer's own thread, seeking back to the
        // chosen frame so the preview keeps replaying from there.
        mTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                mShortVideoEditor!!.seekTo(mLastVideoFrame!!.timestampMs.toInt())
            }
        }, 0, 1000)
    }

    /**
     * Set by playFixedPosition, cleared by terminalRepeatPlay and cancelled in onDestroy.
     */
    var mTimer: Timer? = null

    /**
     * Teardown order: unregister, stop the seek loop, drop the thumbnail job, then release the
     * frame reader.
     */
    override fun onDestroy() {
        super.onDestroy()
        ApplicationDelegate.getDelegateInstance()?.removeActivity(this)
        mTimer?.cancel()
        frameObserver?.let {
            if (!it.isDisposed)
                it.dispose()
        }
        mShortVideoTrimmer?.release()

    }


    /**
     * Runs on the io thread; the step is an integer division (10000 ms gives 1250 ms). Null frames
     * and frames whose compressed save returns an empty string are skipped, so the list can hold
     * fewer than 8 items.
     */
    private fun createVideoFrameList(totalFrameCount: Int): ArrayList<FramePicBean> {
        val frameList = ArrayList<FramePicBean>()
        for (index in 0 until totalFrameCount) {
            // Thumbnail target size of 50 x 65 dp, converted to pixels for compressSave.
            var fmSize = dip2px(50f)
            var fmHeight = dip2px(65f)
            var timeMs = (mShortVideoEditor!!.durationMs / TOTAL_FRAME_COUNT) * index

            val videoFrameByTime = mShortVideoTrimmer!!.getVideoFrameByTime(timeMs, false)
            if (videoFrameByTime == null)
                continue
            var bitmap = videoFrameByTime.toBitmap()
            var stream = UploadModule.compressSave(bitmap, fmSize, fmHeight)
            if (!TextUtils.isEmpty(stream)) {
                // The first usable frame is also saved at full size as the default cover, so
                // onClickNext has a value even if the user never confirms one; a null save path
                // lets a later frame try again.
                if (mVideoCoverUrl.isNullOrEmpty()) {
                    var bitmap = videoFrameByTime.toBitmap()
                    var savePicture = UploadModule.saveAppPicture(bitmap)
                    mVideoCoverUrl = savePicture?.path
                    Timber.tag("TAG")
                    Timber.d("帧片段地址:" + mVideoCoverUrl)
                }
                var bean = FramePicBean(stream)
                frameList.add(bean)
            }
        }
        return frameList
    }

    /**
     * Sends the current cover path, the music id and the original video path from the launching
     * intent to the publish route.
     */
    fun onClickNext(view: View) {
        RouteUtils.routeNavigationResult("/shortvideo/publish")
                .withString("video_conver_url", mVideoCoverUrl)
                .withString("short_video_music_id", intent.getStringExtra("short_video_music_id"))
                .withString("video_local_url", intent.getStringExtra("video_path"))
                .navigation()
    }

    /**
     * Playback runs only between onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        mShortVideoEditor!!.startPlayback()
    }

    /**
     * Animates mSurfaceContainer's margins through LayoutParamsWrapper over 400 ms. true takes the
     * margins from 60 dp (150 dp at the bottom) down to 0 and fades mSurfaceBottomContainer in;
     * false runs the reverse. Each animation starts from these fixed values, not from the current
     * margins.
     */
    fun showFullSrceen(showFullSrc: Boolean) {
        val parentViewLayoutParams = findViewById<FrameLayout>(R.id.mSurfaceContainer).layoutParams as (FrameLayout.LayoutParams)
        var parentViewMargin = dip2px(60f)
        var parentViewBottomMargin = dip2px(150f)
        if (showFullSrc) {
            val animatorSet = com.nineoldandroids.animation.AnimatorSet()
            animatorSet.playTogether(listOf(
                    ObjectAnimator.ofInt(LayoutParamsWrapper(findViewById<FrameLayout>(R.id.mSurfaceContainer), parentViewLayoutParams),
                            "leftMargin",
                            parentViewMargin,
                            0),
                    ObjectAnimator.ofInt(LayoutParamsWrapper(findViewById<FrameLayout>(R.id.mSurfaceContainer), parentViewLayoutParams),
                            "topMargin",
                            parentViewMargin,
                            0),
                    ObjectAnimator.ofInt(LayoutParamsWrapper(findViewById<FrameLayout>(R.id.mSurfaceContainer), parentViewLayoutParams),
                            "rightMargin",
                            parentViewMargin,
                            0),
                    ObjectAnimator.ofInt(LayoutParamsWrapper(findViewById<FrameLayout>(R.id.mSurfaceContainer), parentViewLayoutParams),
                            "bottomMargin",
                            parentViewBottomMargin,
                            0),
                    ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.mSurfaceBottomContainer), "alpha", 0f, 1f)))

            animatorSet.setDuration(400)
            animatorSet.start()
        } else {
            val animatorSet = com.nineoldandroids.animation.AnimatorSet()
            animatorSet.playTogether(listOf(
                    ObjectAnimator.ofInt(LayoutParamsWrapper(findViewById<FrameLayout>(R.id.mSurfaceContainer), parentViewLayoutParams),
                            "leftMargin",
                            0,
                            parentViewMargin),
                    ObjectAnimator.ofInt(LayoutParamsWrapper(findViewById<FrameLayout>(R.id.mSurfaceContainer), parentViewLayoutParams),
                            "topMargin",
                            0,
                            parentViewMargin),
                    ObjectAnimator.ofInt(LayoutParamsWrapper(findViewById<FrameLayout>(R.id.mSurfaceContainer), parentViewLayoutParams),
                            "rightMargin",
                            0,
                            parentViewMargin),
                    ObjectAnimator.ofInt(LayoutParamsWrapper(findViewById<FrameLayout>(R.id.mSurfaceContainer), parentViewLayoutParams),
                            "bottomMargin",
                            0,
                            parentViewBottomMargin),
                    ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.mSurfaceBottomContainer), "alpha", 1f, 0f)))

            animatorSet.setDuration(400)
            animatorSet.start()
        }

    }

    override fun onPause() {
        super.onPause()
        mShortVideoEditor!!.stopPlayback()
    }

    /**
     * Stops the loop and rewinds to 0 only when a loop is running; otherwise it does nothing.
     */
    fun terminalRepeatPlay() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
            mShortVideoEditor!!.seekTo(0)
        }
    }

    /**
     * Enters cover-picking mode by shrinking the preview and fading the bottom container out.
     */
    fun chooseConverButton(view: View) {
        showFullSrceen(false)

    }

    /**
     * Copies the last temporary cover as it stands; if no slider release has saved one, the cover
     * becomes null.
     */
    fun confirmConverButton(view: View) {
        mVideoCoverUrl = mLastTemparyCoverUrl
        showFullSrceen(true)
        terminalRepeatPlay()

    }

    /**
     * Leaves mVideoCoverUrl as it was and discards the temporary choice.
     */
    fun cancelConverButton(view: View) {
        showFullSrceen(true)
        terminalRepeatPlay()

    }
}
