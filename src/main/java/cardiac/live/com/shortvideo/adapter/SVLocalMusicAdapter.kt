/*
 * Adapts the recommended-music row for local audio files: each row offers only a use button, and
 * tapping it makes the track available on the server before announcing it on the event bus. A
 * LitePal table maps each local music id to the server id it was given. The first use of a file
 * uploads it and registers it through uploadLocalMusic, while later uses call
 * ShortVideoModule.userMusic with the stored id. Each failure callback shows its message as a
 * toast, on the adapter context if that is an Activity and otherwise on the foreground activity.
 */
package cardiac.live.com.shortvideo.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.bean.UseLocalMusicHistory
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.LoadingDialog
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.bean.SVMusicBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule

import org.litepal.LitePal
import org.litepal.crud.callback.SaveCallback

import timber.log.Timber

open class SVLocalMusicAdapter(customContext: Context, layoutId: Int, list: List<SVMusicBean.DataBean.SVMusicListBean>) : SVMusicRecommondRecycleAdapter(layoutId, list) {


    /**
     * Created once in init from the constructor context and shared by all rows. Only the upload
     * path shows it, and it is dismissed by the upload failure callback or by either outcome of
     * uploadLocalMusic.
     */
    var mDialog: LoadingDialog? = null

    init {
        mDialog = LoadingDialog(customContext)
    }

    override fun convert(helper: MusicRecommonHolder?, item: SVMusicBean.DataBean.SVMusicListBean?) {
        super.convert(helper, item)
        // The base row layout is reused, so the collect and download icons are hidden and the use
        // button is shown. The click listener is set again on every bind, which replaces the
        // listener left by the row's previous item.
        var musicCollect = helper!!.containerView.findViewById<ImageView>(R.id.mSvMusicCollect)
        musicCollect.setVisibility(View.GONE)
        var musicDownload = helper.containerView.findViewById<ImageView>(R.id.mSvMusicDowoload)
        musicDownload.setVisibility(View.GONE)
        var musicUse = helper.containerView.findViewById<TextView>(R.id.mSvMusicUse)
        musicUse.setVisibility(View.VISIBLE)
        helper.containerView.findViewById<TextView>(R.id.mSvMusicUse)
            .setOnClickListener {
                // Finds the first saved history whose localMusicId equals this item's
                // musicBasicId. A null result means this file has never been registered, so it has
                // to be uploaded first.
                var useLocalMusicHistory = LitePal.where("localMusicId = ?", item?.musicBasicId)
                    .findFirst(UseLocalMusicHistory::class.java)
                if (useLocalMusicHistory == null) {
                    mDialog?.show()
                    //本地音频上传
                    var mLocalMusicPath = item?.fullMusicUrl
                    // On success the returned network URL goes to uploadLocalMusic, which
                    // dismisses the dialog itself; on failure the dialog is dismissed here.
                    UploadModule.uploadAudio(mLocalMusicPath, { netUrl ->
                        uploadLocalMusic(item?.fullMusicUrl, netUrl, item)
                    }, {
                        mDialog?.dismiss()
                        val context = mContext
                        // 509 errors that carry a link are not shown
                        if (!it.isNullOrEmpty() && (!it!!.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, it)
                            } else {
                                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, it)
                                }
                                // This log line runs whenever the context is not an Activity,
                                // whether or not a toast was shown.
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                            }
                        }
                    })
                } else {
                    // Reuses the stored server id, so there is no upload and no dialog. On success
                    // the event carries the local file URL together with that stored id.
                    ShortVideoModule.userMusic(useLocalMusicHistory.musicBasicId, {
                        BusUtil.postEvent(
                            ShortVideoEvent.UserMusicSuccessEvent(
                                item?.fullMusicUrl,
                                useLocalMusicHistory.musicBasicId
                            )
                        )

                    }, {
                        val context = mContext!!
                        // 509 errors that carry a link are not shown
                        if (!it.isNullOrEmpty() && (!it!!.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, it)
                            } else {
                                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, it)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                            }
                        }
                    })
                }
            }
    }

    /**
     * Registers an uploaded file with the item's author, classify id, name and network URL, and
     * passes empty strings for the other two text fields. On success it stores the local-to-server
     * id pair so that later taps take the userMusic path. It then posts the success event without
     * waiting for the save to finish; the save result is only logged.
     */
    fun uploadLocalMusic(localUrl: String?, netUrl: String, item: SVMusicBean.DataBean.SVMusicListBean?) {
        ShortVideoModule.userLocalMusic(
            item?.musicAuthor,
            item?.musicBasicVlassifyId,
            "",
            item?.musicName,
            "",
            netUrl,
            { uploadMusicResultBean ->
                mDialog?.dismiss()
                UseLocalMusicHistory(item?.musicBasicId, uploadMusicResultBean?.musicBasicId).saveAsync()
                    .listen(object : SaveCallback {
                        override fun onFinish(isSuccess: Boolean) {
                            Timber.tag("TAG").d("异步保存数据是否成功")
                        }
                    })
                BusUtil.postEvent(ShortVideoEvent.UserMusicSuccessEvent(localUrl, uploadMusicResultBean?.musicBasicId))
            }, {
                mDialog?.dismiss()
                val context = mContext!!
                // 509 errors that carry a link are not shown
                if (!it.isNullOrEmpty() && (!it!!.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, it)
                    } else {
                        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, it)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                    }
                }
            })
    }
}
