/*
 * Plays gift animations in SVGA format one at a time on a single SVGAImageView and plays each
 * one's sound alongside it. Public add methods resolve a gift URL to local files through
 * detectGift, which downloads missing files and skips playback that time. Resolved items either go
 * to the main-thread handler right away or wait in mList. When an animation finishes, or its file
 * fails to parse, mCompleteCall runs and the next queued item is posted. mList and mPendingPlay
 * are shared state and are only touched inside synchronized(mList).
 */
package cardiac.live.com.livecardiacandroid.module

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import cardiac.live.com.livecardiacandroid.bean.GiftAnimProcessBean
import cardiac.live.com.livecardiacandroid.config.CustomDownLoadManager
import cardiac.live.com.livecardiacandroid.config.couldAppShowGiftAnimation
import cardiac.live.com.livecardiacandroid.config.getFullGiftList

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.io.File
import java.io.FileInputStream
import java.util.LinkedList

import pushlish.tang.com.commonutils.others.NetworkUtils

import timber.log.Timber

class GiftAnimationHelper(var mContext: Context, var mGiftView: SVGAImageView) {

    /**
     * Invoked after each animation ends or fails to parse, before the next queued item is posted.
     */
    var mCompleteCall: (() -> Unit)? = null
    var areadyRemindGift:Boolean=false
    val START_PLAY = 1001
    val START_PLAY_BY_ASSETS = 1002
    /**
     * Holds items waiting for the view; the head is taken with pollFirst, so addFirst jumps the
     * queue.
     */
    var mList = LinkedList<GiftAnimProcessBean>()
    /**
     * True from the moment a START_PLAY message is posted until the animation actually starts.
     * Without it, two calls arriving before isAnimating turns true could both post directly.
     */
    private var mPendingPlay = false

    /**
     * Routes playback onto the main looper, since decoding callbacks and add calls may come from
     * other threads.
     */
    private var mMainHanlder = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            when (msg!!.what) {
                START_PLAY -> {
                    play(msg!!.obj as GiftAnimProcessBean)
                }

                START_PLAY_BY_ASSETS -> {
                    playByAssets(msg!!.obj.toString())
                }
            }
        }
    }

    var mParser: SVGAParser? = SVGAParser(mContext)

    /**
     * Decodes a named asset and plays it with an empty bean, so no sound is played. A parse error
     * only calls mCompleteCall and does not advance the queue.
     */
    private fun playByAssets(name: String?) {
        if (TextUtils.isEmpty(name))
            return
        mParser!!.decodeFromAssets(name!!, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                docodeComplete(videoItem, GiftAnimProcessBean())
            }

            override fun onError() {
                if (mCompleteCall != null) mCompleteCall!!.invoke()
                Timber.tag("TAG").d("解析svga动画出错:")
            }
        })
    }

    /**
     * svga清除数据
     * SVGA动画播放时产生的id资源控制权是重点：SVGAParser提供了两个有概率产生id资源的函数：
     *
     * public static void clearCache(Context context)
     * public static void clearCacheExceptIds(Context context, String[] validKeyList)
     * 前者会清除所有解析动画得到的缓存，因此再次解析之前的动画文件时会重新生成id；后者会清除所有解析的缓存，除了VideoEntity的key在validKeyList列表里面缓存被保留。
     *
     * 假设你调用了SVGAImageView的clearAnimation方法，那么你播放的id可能会重复，并且会出现使用到错误id播放的问题。推荐使用SVGAImageView的stopAnimation方法，该方法将保留id。
     */
    fun clearAnimation() {
        // stopAnimation(true) is used instead of clearAnimation so the parsed resource ids are
        // kept, as explained above.
        mGiftView?.run {
            stopAnimation(true)
        }
    }

    /**
     * bean.svgaUrl is a local file path here, not a remote URL. It is also passed as the parser's
     * cache key.
     */
    private fun play(bean: GiftAnimProcessBean) {
        val inputStream = FileInputStream(File(bean.svgaUrl))
        mParser!!.decodeFromInputStream(inputStream, bean.svgaUrl, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                docodeComplete(videoItem, bean)
            }

            // A parse error here still calls mCompleteCall and starts the next queued item.
            override fun onError() {
                Timber.tag("TAG").d("解析svga动画出错:" + bean.svgaUrl)
                if (mCompleteCall != null) mCompleteCall!!.invoke()
                synchronized(mList) {
                    if (mList.isNotEmpty()) {
                        mMainHanlder.obtainMessage(START_PLAY, mList.pollFirst()).sendToTarget()
                    } else {
                        mPendingPlay = false
                    }
                }
            }
        });
    }

    private fun docodeComplete(videoItem: SVGAVideoEntity, bean: GiftAnimProcessBean) {
        mGiftView?.run {
            mGiftView.setVideoItem(videoItem)
            mGiftView.startAnimation()
            // Clears the pending flag only once the view is animating, so isAnimating now guards
            // later add calls.
            synchronized(mList) { mPendingPlay = false }
            playMusic(bean.voiceUrl)
            // Replaces any earlier callback each time, so only the current item's onFinished
            // advances the queue.
            mGiftView.setCallback(object : SVGACallback {
                override fun onPause() {
                }

                // For example, with A and B queued: A is posted with the pending flag set, and B
                // stays in mList until A finishes.
                override fun onFinished() {
                    Timber.tag("TAG").d("动效结束")
                    if (mCompleteCall != null) mCompleteCall!!.invoke()
                    synchronized(mList) {
                        if (mList.isNotEmpty()) {
                            mPendingPlay = true
                            mMainHanlder.obtainMessage(START_PLAY, mList.pollFirst()).sendToTarget()
                        }
                    }
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }

            })
        }
    }


    /**
     * The callback receives the item only if the view is idle, or if it is busy and addIfPlaying
     * is true. Otherwise the gift is dropped.
     */
    private fun detectGift(giftUrl: String?, addIfPlaying: Boolean, existCall: ((bean: GiftAnimProcessBean) -> Unit)?) {
        if (giftUrl == null || giftUrl.isEmpty())
            return

        val bean = getFullGiftList(giftUrl)
        if (bean.svgaUrl.isNullOrEmpty()) {
            // 本地没有动效文件时下载，下载后本次不播放
            if (NetworkUtils.isConnected(mContext)) {
                CustomDownLoadManager.downloadGift(giftUrl)
            }
            return
        }

        // The first argument is fixed at 1 for every queued item.
        val item = GiftAnimProcessBean(1, bean?.svgaUrl, bean?.voiceUrl)
        if (mGiftView.isAnimating) {
            if (addIfPlaying && existCall != null)
                existCall!!(item)
        } else {
            existCall?.invoke(item)
        }
    }

    /**
     * 加入动效队列
     * 1、判断当前开关是否开启（如果未开启不执行）
     * 2、判断文件是否下载存在，不存在则下载（下载后不执行特效）
     * 3、如果队列为空，判断动效是否结束，如果结束就执行。反之加入队列
     * 4、加入队列后判断动效是否结束，结束即执行，反之进入队列
     * todo 需判断
     *  1、是否支持播放音乐（自定义开关）
     */
    fun addAnimationItem(giftUrl: String?, addIfPlaying: Boolean = true) {
        addAnimationItemNoLimit(giftUrl, addIfPlaying, true)
    }

    /**
     * Same flow as addAnimationItemNoLimit with addIfPlaying forced true, but a waiting item is
     * placed at the head of the queue instead of the tail.
     */
    fun addAnimationItemFirst(giftUrl: String?) {
        if (!couldAppShowGiftAnimation()) {
            Timber.tag("TAG").d("礼物特效已关闭")
            return
        }

        detectGift(giftUrl, true, fun(bean) {
            synchronized(mList) {
                if (mPendingPlay || mGiftView.isAnimating) {
                    mList.addFirst(bean)
                } else {
                    mPendingPlay = true
                    mMainHanlder.obtainMessage(START_PLAY, bean).sendToTarget()
                }
            }
        })
    }

    /**
     * Passing isOpenPlayButton = false skips the user's gift-animation switch, so the gift plays
     * even when effects are turned off.
     */
    fun addAnimationItemNoLimit(giftUrl: String?, addIfPlaying: Boolean = true, isOpenPlayButton: Boolean = true) {
        if (isOpenPlayButton && !couldAppShowGiftAnimation()) {
            Timber.tag("TAG").d("礼物特效已关闭")
            return
        }
        detectGift(giftUrl, addIfPlaying, fun(bean) {
            playOrWait(bean)
        })
    }

    /**
     * Plays at once only when nothing is pending or animating. Otherwise the item is appended to
     * the tail of the queue.
     */
    private fun playOrWait(bean: GiftAnimProcessBean) {
        synchronized(mList) {
            if (mPendingPlay || mGiftView.isAnimating) {
                mList.add(bean)
            } else {
                mPendingPlay = true
                mMainHanlder.obtainMessage(START_PLAY, bean).sendToTarget()
            }
        }
    }

    private fun addAnimationItemByAssets(name: String) {
        playByAssets(name)
    }

    /**
     * An empty or null voice URL means a silent animation. The completion listener does nothing,
     * so the sound never affects queue progress.
     */
    private fun playMusic(url: String?) {
        if (TextUtils.isEmpty(url))
            return

        GiftVoicePlayer.getInstance(mContext).play(url, MediaPlayer.OnCompletionListener {
        })
    }
}
