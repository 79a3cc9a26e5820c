/*
 * Binds each row of a recommended-music list: cover, name, label, author, uploader, a collect
 * toggle, download and use buttons, and a play/stop control. convert builds every row from the
 * item bean, a LitePal lookup of local-use history and the on-disk cache reported by getStatus. It
 * then wires click handlers that change the bean and call notifyDataSetChanged, so the next
 * convert pass redraws from the new state. Downloads go through startDownload, collect and use
 * requests go through ShortVideoModule, and playback goes through the shared CustomVoicePlayer.
 */
package cardiac.live.com.shortvideo.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.bean.UseLocalMusicHistory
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

import com.binding.interfaces.BindNetAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import java.io.File

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_music_recommond.*

import org.litepal.LitePal

import pushlish.tang.com.commonutils.Utils

import timber.log.Timber

/**
 * convert casts every element of the list to SVMusicListBean, so any other element type throws
 * ClassCastException when its row is bound.
 */
open class SVMusicRecommondListAdapter(context:Context, layoutId:Int, list:List<SVMusicBean.DataBean.SVMusicListBean>) : AbsCustomBaseAdapter(context, layoutId, list),BindNetAdapter {
    /**
     * Called through BindNetAdapter. It redraws the whole list, so every visible row runs convert
     * again.
     */
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    /**
     * These codes are compared both with item.downloadStatus and with DetectMusicStatus.status.
     * PROCESSING is only ever set on the bean; getStatus never returns it.
     */
    var DOWNLOAD_STATUS_NONE = 0 // 未下载
        private set
    val DOWNLOAD_STATUS_FILE_BROKEN = -1 // 文件损坏
    val DOWNLOAD_STATUS_PROCESSING = 1 // 下载中
    val DOWNLOAD_STATUS_EXISTED = 2 // 下载完成
    /**
     * changeCollectStatusSuccess flips between these two values, so any other stored value becomes
     * COLLECTED_YES after one successful toggle.
     */
    val COLLECTED_YES = 1;
    val COLLECTED_NO = 2;

    /**
     * Only ORIGINAL gets its own style in convert; NONE, REVERSE and any unknown label all fall
     * into the shared cover style.
     */
    var MUSIC_LABEL_NONE = 0
        private set
    val MUSIC_LABEL_ORIGINAL = 1;
    val MUSIC_LABEL_REVERSE = 2;
    override fun convert(view: View?, position: Int) {
        // The holder is rebuilt around the recycled view on every bind, so every click listener
        // below is reattached each time.
        val holder = MusicRecommonHolder(view)
        val item = mList[position] as SVMusicBean.DataBean.SVMusicListBean
        ImageUtil.loadImage(item.fullMusicPictureUrl,holder.mRecommondMusicImage)
        holder.mRecommondMusicName.excludeNull(item.musicName)
        // Each branch makes the label view visible, so a label is shown for every item, including
        // one with no label set.
        val musicType: String = when (item.musicLabel) {
            MUSIC_LABEL_ORIGINAL -> {
                holder.mRecommondMusicType.setTextColor(Color.parseColor("#ffa42f"))
                holder.mRecommondMusicType.setBackgroundResource(R.drawable.music_type_drawable_original)
                holder.mRecommondMusicType.visibility = View.VISIBLE
                "原唱"
            }
            MUSIC_LABEL_REVERSE -> {
                holder.mRecommondMusicType.setTextColor(Color.parseColor("#63a8d9"))
                holder.mRecommondMusicType.setBackgroundResource(R.drawable.music_type_drawable_other)
                holder.mRecommondMusicType.visibility = View.VISIBLE
                "翻唱"
            }
            else -> {
                holder.mRecommondMusicType.setTextColor(Color.parseColor("#63a8d9"))
                holder.mRecommondMusicType.setBackgroundResource(R.drawable.music_type_drawable_other)
                holder.mRecommondMusicType.visibility = View.VISIBLE
                "翻唱"
            }
        }
        holder.mRecommondMusicType.text = musicType
        holder.mRecommondMusicAuthor.text = Utils.isNull(item.musicAuthor)
        // A null or empty uploader leaves only the prefix text.
        holder.mRecommondMusicUploader.text = "上传者:${if (item.musicUploader.isNullOrEmpty()) "" else item.musicUploader}"
            if(item.collectionState== COLLECTED_YES){
                holder.mSvMusicCollect.setImageResource(R.drawable.music_icon_collected)
            }else{
                holder.mSvMusicCollect.setImageResource(R.drawable.music_icon_uncollect)
            }
        // On success the local state is flipped without fetching it again. On failure an empty
        // message is ignored, and a message containing "509" together with an http or https link
        // is not shown. Any other message is toasted on mContext if it is an Activity, otherwise
        // on the foreground activity, and is logged.
        holder.mSvMusicCollect.setOnClickListener {
            ShortVideoModule.collectMusic(item.musicBasicId, {
                // 取反
                changeCollectStatusSuccess(item)
            }, {
                // A null mContext throws here, before the message is even checked; the use
                // handlers below do the same.
                val activity = mContext ?: throw NullPointerException()
                if(it.isNullOrEmpty()) {
                    return@collectMusic
                }
                if(it.contains("509") && (it.contains("https", true) || it.contains("http", true))) {
                    // 带链接的509错误不提示
                }else {
                    if(activity is Activity) {
                        ToastUtils.showToast(activity, it)
                    } else {
                        ApplicationDelegate.getDelegateInstance()?.let {
                            it.getForegroundActivity()
                        }?.let { foreground -> ToastUtils.showToast(foreground, it) }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$activity")
                    }
                }
            })
        }

        // A database query runs on every bind of every row. It is skipped when the item has no
        // musicBasicId.
        var localMusicHistoryBean:UseLocalMusicHistory? = null
        if (!item.musicBasicId.isNullOrEmpty()){
            localMusicHistoryBean = LitePal.where("musicBasicId = ?",item.musicBasicId).findFirst(UseLocalMusicHistory::class.java)
        }
        // A history record takes priority over the disk check: download is hidden and use is shown
        // whether or not the cached file exists.
        if((localMusicHistoryBean != null)){
            //本地有记录,直接使用
            holder.mSvMusicDowoload.visibility = View.GONE
            holder.mSvMusicUse.visibility = View.VISIBLE
            holder.mSvMusicUse.setOnClickListener {
                // The server call comes first, then the local database lookup by localMusicId.
                // Only the first result's fullMusicUrl is posted, and an empty result posts
                // nothing.
                ShortVideoModule.userMusic(item.musicBasicId, {
                    ShortVideoModule.getMusicListFromDataBaseById(localMusicHistoryBean!!.localMusicId,{
                        Timber.tag("TAG")
                        Timber.d("查询本地历史纪录")
                        if (!it.isNullOrEmpty()){
                            BusUtil.postEvent(ShortVideoEvent.UserMusicSuccessEvent(it[0].fullMusicUrl,item.musicBasicId))
                        }
                    },{
                        Timber.tag("TAG")
                        Timber.d(it)
                    })
                }, {
                    val activity = mContext ?: throw NullPointerException()
                    if(it.isNullOrEmpty()) {
                        return@userMusic
                    }
                    if(it.contains("509") && (it.contains("https", true) || it.contains("http", true))) {
                        // 带链接的509错误不提示
                    }else {
                        if(activity is Activity) {
                            ToastUtils.showToast(activity, it)
                        } else {
                            ApplicationDelegate.getDelegateInstance()?.let {
                                it.getForegroundActivity()
                            }?.let { foreground -> ToastUtils.showToast(foreground, it) }
                            Timber.tag("TAG")
                            Timber.e("context不是baseacitivyt的子类 ----$activity")
                        }
                    }
                })
            }
        }else{
            //本地无记录,判断文件是否下载,如果没下载
            val downStatusBean = if (item.downloadStatus == DOWNLOAD_STATUS_PROCESSING) DetectMusicStatus("", DOWNLOAD_STATUS_PROCESSING) else getStatus(item.fullMusicUrl)
            if (downStatusBean.status == DOWNLOAD_STATUS_PROCESSING){
                holder.mSvMusicDowoload.visibility = View.VISIBLE
                // Removing the listener stops a second download from starting while the spinner
                // shows.
                holder.mSvMusicDowoload.setOnClickListener(null)
                holder.mSvMusicDowoload.setImageResource(R.drawable.downloading_animation)
                // The cast relies on downloading_animation inflating to an AnimationDrawable.
                val mAnimationDrawable: AnimationDrawable = holder.mSvMusicDowoload.drawable as AnimationDrawable
                mAnimationDrawable.start()
            }else{
                holder.mSvMusicDowoload.setImageResource(R.drawable.music_icon_download)
                when(downStatusBean.status){
                    DOWNLOAD_STATUS_NONE ->{
                        holder.mSvMusicDowoload.setOnClickListener {
                            // The flag is set before the redraw so the row switches to the
                            // spinner, and only then does the download start.
                            item.downloadStatus = DOWNLOAD_STATUS_PROCESSING
                            notifyDataSetChanged()
                            startDownload(item)
                        }
                        holder.mSvMusicDowoload.visibility = View.VISIBLE
                    }
                    // FILE_BROKEN comes from getStatus only for an empty URL; like EXISTED, it
                    // hides the download button.
                    DOWNLOAD_STATUS_FILE_BROKEN,DOWNLOAD_STATUS_EXISTED ->{
                        //文件存在,使用
                        holder.mSvMusicDowoload.visibility = View.GONE
                    }
                }
            }
            // The use button appears only when the file is found on disk. It posts the localFile
            // path captured at bind time.
            if (downStatusBean.status == DOWNLOAD_STATUS_EXISTED){
                holder.mSvMusicUse.visibility = View.VISIBLE
                holder.mSvMusicUse.setOnClickListener {
                    ShortVideoModule.userMusic(item.musicBasicId,{
                        BusUtil.postEvent(ShortVideoEvent.UserMusicSuccessEvent(downStatusBean.localFile,item.musicBasicId))
                    },{
                        val activity = mContext ?: throw NullPointerException()
                        if(it.isNullOrEmpty()) {
                            return@userMusic
                        }
                        if(it.contains("509") && (it.contains("https", true) || it.contains("http", true))) {
                            // 带链接的509错误不提示
                        }else {
                            if(activity is Activity) {
                                ToastUtils.showToast(activity, it)
                            } else {
                                ApplicationDelegate.getDelegateInstance()?.let {
                                    it.getForegroundActivity()
                                }?.let { foreground -> ToastUtils.showToast(foreground, it) }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$activity")
                            }
                        }
                    })
                }
            }else{
                holder.mSvMusicUse.visibility = View.GONE
            }
        }
        // todo 刷新数据是否会影响播放
        if (item.isPlaying){
            holder.mSvMusicPlayStatus.setImageResource(R.drawable.music_icon_stop)
        }else{
            holder.mSvMusicPlayStatus.setImageResource(R.drawable.music_icon_play)
        }
        // Tapping the playing item stops it. Tapping another item stops whatever is playing and
        // starts this one. Every flag is then cleared and this one set, so after a start only the
        // tapped item is marked as playing.
        holder.mRecommondMusicImageContainer.setOnClickListener {
            if (item.isPlaying){
                //正在播放,点击了当前
                CustomVoicePlayer.getInstance(mContext).onlyStopIfPlay()
                item.isPlaying = false
                notifyDataSetChanged()
            }else{
                //未播放
                CustomVoicePlayer.getInstance(mContext).onlyStopIfPlay()
                // The completion callback runs later and clears only this item's flag before
                // redrawing.
                CustomVoicePlayer.getInstance(mContext).play(item.fullMusicUrl) {
                    item.isPlaying = false
                    notifyDataSetChanged()
                }
                mList.forEach {
                    (it as SVMusicBean.DataBean.SVMusicListBean).isPlaying = false;
                }
                item.isPlaying = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The flag is flipped locally after the server call succeeds: YES becomes NO, and any other
     * value becomes YES. The method is open, so subclasses can change what happens after a toggle.
     */
    open fun changeCollectStatusSuccess(item: SVMusicBean.DataBean.SVMusicListBean) {
        item.collectionState = if(item.collectionState == COLLECTED_YES) COLLECTED_NO else COLLECTED_YES
        notifyDataSetChanged()
    }
    private fun startDownload(item: SVMusicBean.DataBean.SVMusicListBean) {
        // Both callbacks go through deleayTask with a zero delay before they change the bean and
        // redraw. The status they set only affects the next convert through the disk check.
        CustomDownLoadManager.downloadMusic(item.fullMusicUrl,object :DownloadMusicListener{
            override fun onSuccess(url: String?) {
                deleayTask({
                    item.downloadStatus = DOWNLOAD_STATUS_EXISTED
                    notifyDataSetChanged()
                },0)
            }

            override fun onFailed(msg: String?) {
                deleayTask({
                    item.downloadStatus = DOWNLOAD_STATUS_FILE_BROKEN
                    notifyDataSetChanged()
                },0)
                Timber.tag("TAG")
                Timber.e("下载失败")
            }
        })
    }
    /**
     * File state comes only from the disk. The cache file is musicRootDirecoty/md5(url).mp3, so one
     * URL always maps to one file, and item.downloadStatus is not read here. An empty URL reports
     * FILE_BROKEN, which hides both the download and use buttons.
     */
    private fun getStatus(fullMusicUrl: String): DetectMusicStatus {
        if(TextUtils.isEmpty(fullMusicUrl)) {
            return DetectMusicStatus("", DOWNLOAD_STATUS_FILE_BROKEN)
        }
        val urlEncodeName = Md5Util.md5(fullMusicUrl) + ".mp3"
        val file = File(musicRootDirecoty, urlEncodeName)
        return DetectMusicStatus(file.path, if(file.exists()) DOWNLOAD_STATUS_EXISTED else DOWNLOAD_STATUS_NONE )
    }
    /**
     * Being a LayoutContainer lets the synthetic accessors, such as holder.mRecommondMusicImage,
     * find their views within containerView.
     */
    class MusicRecommonHolder(override val containerView: View?) : BaseViewHolder(containerView),LayoutContainer

}
