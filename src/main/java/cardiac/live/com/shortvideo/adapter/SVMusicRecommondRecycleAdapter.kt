/*
 * Binds each row of a recommended-music list: the cover, name, original/cover label, author,
 * uploader, collect toggle, download control, use button and play/pause state. Per-row state lives
 * on the list items themselves (collectionState, downloadStatus, isPlaying). Click handlers change
 * those fields and call notifyDataSetChanged, so convert redraws every row from them. Download
 * state combines a file check under musicRootDirecoty with the item's in-memory downloadStatus
 * while a download is running. Playback goes through the shared CustomVoicePlayer, and at most one
 * item is flagged as playing at a time.
 */
package cardiac.live.com.shortvideo.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.AbsRecycleAdapter
import cardiac.live.com.livecardiacandroid.config.CustomDownLoadManager
import cardiac.live.com.livecardiacandroid.config.DownloadMusicListener
import cardiac.live.com.livecardiacandroid.config.deleayTask
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.musicRootDirecoty
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.Md5Util
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.bean.DetectMusicStatus
import cardiac.live.com.shortvideo.bean.SVMusicBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer
import com.ui_componet.image.CustomCircleImageView

import java.io.File

import kotlinx.android.extensions.LayoutContainer

import pushlish.tang.com.commonutils.Utils

import timber.log.Timber

/**
 * The class is open, so subclasses can override changeCollectStatusSuccess to react to a collect
 * toggle.
 */
open class SVMusicRecommondRecycleAdapter constructor(layoutId: Int, list: List<SVMusicBean.DataBean.SVMusicListBean>) : AbsRecycleAdapter<SVMusicBean.DataBean.SVMusicListBean, SVMusicRecommondRecycleAdapter.MusicRecommonHolder>(layoutId, list) {

    /**
     * The download codes are compared both against the result of getStatus and against
     * item.downloadStatus, so both sources must use the same numbers.
     */
    val DOWNLOAD_STATUS_NONE = 0   //没有下载

    val MUSIC_LABEL_NONE = 0   //没有标签
    val MUSIC_LABEL_ORIGINAL = 1   //原曲
    val MUSIC_LABEL_REVERSE = 2   //翻唱
    /**
     * Only 1 counts as collected for the icon; any other value, including 0, shows the uncollected
     * icon.
     */
    val COLLECTED_YES = 1     //已经收藏
    val COLLECTED_NO = 2     //没有收藏
    /**
     * getStatus returns this code only for an empty URL, while onFailed writes it to
     * item.downloadStatus after a failed download.
     */
    val DOWNLOAD_STATUS_FILE_BROKEN = -1   //文件无效或下载失败
    val DOWNLOAD_STATUS_PROCESSING = 1     //下载中
    val DOWNLOAD_STATUS_EXISTED = 2   //已经下载


    /**
     * Every view lookup in convert is a findViewById call on containerView, repeated on each bind.
     */
    class MusicRecommonHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {

    }

    /**
     * Both item and helper are force-unwrapped, so a null argument throws before anything is
     * bound.
     */
    override fun convert(helper: MusicRecommonHolder?, item: SVMusicBean.DataBean.SVMusicListBean?) {

        val fullMusicPictureUrl = item!!.fullMusicPictureUrl

        ImageUtil.loadImage(fullMusicPictureUrl, helper!!.containerView!!.findViewById<CustomCircleImageView>(R.id.mRecommondMusicImage))

        // 音乐名
        helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicName).excludeNull(item.musicName)

        //原唱、翻唱标签
        val musicType = if (item.musicLabel == MUSIC_LABEL_ORIGINAL) {
            "原唱".apply {
                // apply restyles the label view as a side effect and then returns the string
                // itself, which becomes musicType and is assigned as the label text after the
                // branch.
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).setTextColor(Color.parseColor("#ffa42f"))
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).setBackgroundResource(R.drawable.music_type_drawable_original)
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).visibility = View.VISIBLE
            }
        } else if (item.musicLabel == MUSIC_LABEL_REVERSE) {
            "翻唱".apply {
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).setTextColor(Color.parseColor("#63a8d9"))
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).setBackgroundResource(R.drawable.music_type_drawable_other)
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).visibility = View.VISIBLE
            }
        }else{
            "翻唱".apply {
                // Any label other than 1 or 2, including MUSIC_LABEL_NONE, gets the same colour,
                // background and text as a cover.
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).setTextColor(Color.parseColor("#63a8d9"))
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).setBackgroundResource(R.drawable.music_type_drawable_other)
                helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).visibility = View.VISIBLE
            }
        }
        helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicType).text = musicType

        // 作者、上传者、是否收藏
        helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicAuthor).text = Utils.isNull(item.musicAuthor)
        helper.containerView!!.findViewById<TextView>(R.id.mRecommondMusicUploader).text = "上传者:" + item.musicUploader
        if (item.collectionState == COLLECTED_YES) {
            helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicCollect).setImageResource(R.drawable.music_icon_collected)
        } else {
            helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicCollect).setImageResource(R.drawable.music_icon_uncollect)
        }

        helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicCollect).setOnClickListener {

            // On success the collect state is flipped locally instead of being reloaded. On
            // failure, an error text is hidden when it contains "509" together with http or https.
            // Otherwise it is toasted on mContext if that is an Activity, or on the current
            // foreground activity.
            ShortVideoModule.collectMusic(item.musicBasicId, { changeCollectStatusSuccess(item) }, { content: String? ->
                val context = mContext!!
                if (!content.isNullOrEmpty()) {
                    content?.apply {
                        if (contains("509") && (contains("https", ignoreCase = true) || contains("http", ignoreCase = true))) {
                            // 不提示
                        } else if (context is Activity) {
                            ToastUtils.showToast(context, this)
                        } else {
                            // If there is no foreground activity, no toast appears and only the
                            // log line records the failure.
                            ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, this) }
                            Timber.tag("TAG")
                            Timber.e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                }

            })
        }


        // The file system is checked on every bind, so a file that appears on disk shows up the
        // next time the list is refreshed.
        val downStatusBean = getStatus(item.fullMusicUrl)

        //  下载
        if (downStatusBean.status != DOWNLOAD_STATUS_PROCESSING && !(downStatusBean.status == DOWNLOAD_STATUS_NONE && item.downloadStatus == DOWNLOAD_STATUS_PROCESSING)) {
            // getStatus never returns PROCESSING, so the spinner branch is chosen only when no
            // file exists and item.downloadStatus is 1. For example, no file and downloadStatus 1
            // gives the spinner. No file and downloadStatus -1 (after a failed download) lands
            // here and shows the download button again, which allows a retry.
            helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicDowoload).setImageResource(R.drawable.music_icon_download)
            val status = downStatusBean.status
            // Existing files and empty URLs both hide the download button.
            if (status == DOWNLOAD_STATUS_EXISTED || status == DOWNLOAD_STATUS_FILE_BROKEN) {
                helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicDowoload).visibility = View.GONE
            } else if (status == DOWNLOAD_STATUS_NONE) {

                helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicDowoload).setOnClickListener {

                    // The item is marked as processing before the download starts, so the rebind
                    // triggered by notifyDataSetChanged already shows the spinner for this row.
                    item.downloadStatus = DOWNLOAD_STATUS_PROCESSING
                    notifyDataSetChanged()

                    startDownload(item)
                }
                helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicDowoload).visibility = View.VISIBLE
            }
        } else {
            // The click listener is cleared while the spinner shows, so further taps cannot start
            // a second download of the same URL. The cast on the next line requires
            // downloading_animation to inflate as an AnimationDrawable.
            helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicDowoload).visibility = View.VISIBLE
            helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicDowoload).setOnClickListener(null)
            helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicDowoload).setImageResource(R.drawable.downloading_animation)
            (helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicDowoload).drawable as AnimationDrawable).start()
        }

        //  使用
        if (downStatusBean.status == DOWNLOAD_STATUS_EXISTED) {
            // The use button appears only when the file exists. The posted event carries the local
            // path that getStatus computed when the row was bound.
            helper.containerView!!.findViewById<TextView>(R.id.mSvMusicUse).visibility = View.VISIBLE
            helper.containerView!!.findViewById<TextView>(R.id.mSvMusicUse).setOnClickListener {
                ShortVideoModule.userMusic(item.musicBasicId, {
                    BusUtil.postEvent(ShortVideoEvent.UserMusicSuccessEvent(downStatusBean.localFile, item.musicBasicId))
                }, { content: String? ->
                    val context = mContext!!
                    if (!content.isNullOrEmpty()) {
                        content?.apply {
                            if (contains("509") && (contains("https", ignoreCase = true) || contains("http", ignoreCase = true))) {
                                // 不提示
                            } else if (context is Activity) {
                                ToastUtils.showToast(context, this)
                            } else {
                                ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, this) }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                })
            }
        } else {
            helper.containerView!!.findViewById<TextView>(R.id.mSvMusicUse).visibility = View.GONE
        }
        //  播放音乐状态，播放暂停
        if (item.isPlaying) {
            helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicPlayStatus).setImageResource(R.drawable.music_icon_stop)
        } else
            helper.containerView!!.findViewById<ImageView>(R.id.mSvMusicPlayStatus).setImageResource(R.drawable.music_icon_play)

        // Tapping the cover toggles playback for this row. Either way, the shared player is
        // stopped first, so at most one track plays at a time.
        helper.containerView!!.findViewById<FrameLayout>(R.id.mRecommondMusicImageContainer).setOnClickListener {
            if (item.isPlaying) {
                CustomVoicePlayer.getInstance(mContext).onlyStopIfPlay()
                item.isPlaying = false
                notifyDataSetChanged()

            } else {
                CustomVoicePlayer.getInstance(mContext).onlyStopIfPlay()
                // The completion callback clears only this item's flag, then rebinds so the play
                // icon comes back.
                CustomVoicePlayer.getInstance(mContext).play(item.fullMusicUrl) {
                    item.isPlaying = false
                    notifyDataSetChanged()
                }

                // All flags are cleared before this item is set, so exactly one row shows the stop
                // icon after starting.
                for (bean in mData) {
                    bean.isPlaying = false
                }
                item.isPlaying = true
                notifyDataSetChanged()

            }
        }

    }

    /**
     * Toggles between 1 and 2. For example, 1 becomes 2 and 2 becomes 1, while any other value
     * such as 0 becomes 1.
     */
    open fun changeCollectStatusSuccess(item: SVMusicBean.DataBean.SVMusicListBean) {
        item.collectionState = if (item.collectionState == COLLECTED_YES) COLLECTED_NO else COLLECTED_YES
        notifyDataSetChanged()

    }

    /**
     *  开始下载音乐
     */
    private fun startDownload(item: SVMusicBean.DataBean.SVMusicListBean) {
        // The download is keyed by fullMusicUrl. Once the file is on disk, getStatus sees it on
        // the next bind whatever downloadStatus says.
        CustomDownLoadManager.downloadMusic(item.fullMusicUrl, object : DownloadMusicListener {
            // Success sets EXISTED through deleayTask with a zero delay and rebinds. The file
            // check in getStatus then returns EXISTED, which hides the download button and shows
            // the use button.
            override fun onSuccess(url: String?) {
                deleayTask({
                    item.downloadStatus = DOWNLOAD_STATUS_EXISTED
                    notifyDataSetChanged()

                }, 0L)
            }

            // Failure stores -1, so the spinner branch no longer matches for this item and its
            // download button reappears on rebind.
            override fun onFailed(msg: String?) {
                deleayTask({
                    item.downloadStatus = DOWNLOAD_STATUS_FILE_BROKEN
                    notifyDataSetChanged()
                }, 0L)
                Timber.tag("TAG")
                Timber.e("下载失败")

            }
        })

    }

    /**
     * The local file name is the MD5 of the URL plus ".mp3" inside musicRootDirecoty. The path is
     * returned even when the file does not exist. The result is EXISTED when the file is present,
     * NONE when it is absent, and FILE_BROKEN with an empty path for an empty URL.
     */
    private fun getStatus(fullMusicUrl: String): DetectMusicStatus {
        var status = DOWNLOAD_STATUS_NONE
        if (TextUtils.isEmpty(fullMusicUrl)) {
            return DetectMusicStatus("", DOWNLOAD_STATUS_FILE_BROKEN)
        }
        val musicName = Md5Util.md5(fullMusicUrl)
        val file = File(musicRootDirecoty, "$musicName.mp3")

        val localFile = file.path


        //已下载
        if (file.exists()) {
            // This block only sets the status. The path is already fixed above, so it is the same
            // whether or not the file exists.
            run {
                status = DOWNLOAD_STATUS_EXISTED


            }

        }
        return DetectMusicStatus(localFile, status)
    }
}
