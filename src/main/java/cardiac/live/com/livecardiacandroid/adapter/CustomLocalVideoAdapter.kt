/*
 * Binds local video entries into list rows: each row gets a cover loaded from the file path, the
 * name, an HH:MM:SS duration and a "use" button that uploads the clip. Clips of MAX_DURATION
 * seconds or longer show a VIP label, and their button works only when shared preferences store
 * hasVip as 1; otherwise the button is greyed and loses its listener. Uploading shows the
 * adapter's single LoadingDialog and passes the path to UploadModule. On success it posts the
 * returned URL on the event bus; on failure it only dismisses the dialog and logs.
 * notifyMetaDataChange redraws every row.
 */
package cardiac.live.com.livecardiacandroid.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.bean.CustomLocalVideo
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.LoadingDialog

import com.binding.interfaces.BindNetAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ui_componet.image.CustomCircleImageView

import java.io.File
import java.util.Calendar
import java.util.TimeZone

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

open class CustomLocalVideoAdapter(var mCustomContext: Context, layoutId: Int, list: MutableList<CustomLocalVideo>) :
    BaseQuickAdapter<CustomLocalVideo, CustomLocalVideoAdapter.CustomLocalVideoHolder>(layoutId, list), BindNetAdapter {
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    /**
     * Created once in init from the constructor context, so every row's upload shows and dismisses
     * this same dialog.
     */
    var mLoadingDialog: LoadingDialog? = null

    init {
        mLoadingDialog = LoadingDialog(mCustomContext)
    }

    /**
     * Threshold in whole seconds, compared with duration / 1000: 98,000 ms counts as long, 97,999
     * ms gives 97 and does not.
     */
    val MAX_DURATION = 98

    override fun convert(helper: CustomLocalVideoHolder?, item: CustomLocalVideo?) {
        showLocalVideoCover(item, helper)
        helper!!.run {
            containerView!!.run {
                (findViewById(R.id.mCustomLocalVideoName) as TextView).excludeNull(item?.name)
                val videoDuration = item?.duration ?: 0L
                val calendar = Calendar.getInstance()
                // getTimeZone returns GMT for an ID it does not recognise, so the calendar fields
                // read the duration with no zone offset.
                calendar.timeZone = TimeZone.getTimeZone("GTM")
                calendar.timeInMillis = videoDuration

                // Seconds and minutes come from calendar fields and wrap within the hour, while
                // hours come from integer division and keep growing past 24. For example,
                // 3,725,000 ms gives hour 1, minute 2, second 5, shown as "01:02:05".
                val seconds = calendar.get(Calendar.SECOND)
                val minute = calendar.get(Calendar.MINUTE)
                val hour = (videoDuration / 3600000L).toInt()
                Timber.tag("TAG").d("打印hour:$hour   minute:$minute   seconds:$seconds")
                val videoTimeSeconds = if (seconds < 10) "0$seconds" else "$seconds"
                // The first branch catches 0 (and any negative value) as "00", so the 0..9 branch
                // pads only 1 to 9.
                val videoTimeMinute = when {
                    minute < 1 -> "00"
                    minute in 0..9 -> "0$minute"
                    else -> "$minute"
                }
                val videoTimeHour = if (hour < 10) "0$hour" else "$hour"
                val videoEpisodeTime = "$videoTimeHour:$videoTimeMinute:$videoTimeSeconds"
                (findViewById(R.id.mCustomLocalVideoTime) as TextView)?.text = videoEpisodeTime
                (findViewById(R.id.mCustomLocalVideoVip) as TextView)?.visibility = View.INVISIBLE
                (findViewById(R.id.mCustomLocalVideoUse) as TextView)?.setTextColor(
                    mContext.resources.getColor(
                        R.color.color_fffc7274
                    )
                )
                // The use button's colour was reset to the active colour just above, so a recycled
                // row that was greyed earlier is restored before this branch decides again.
                if ((item?.duration ?: 0L) / 1000 >= MAX_DURATION) {
                    (findViewById(R.id.mCustomLocalVideoVip) as TextView)?.visibility = View.VISIBLE
                    // Only a stored VIP flag allows long clips.
                    if (sharePrefrences.getInt("hasVip", 2) == 1) {
                        // The local listener captures this row's item, so a click uploads the clip
                        // bound here, not one from an earlier bind of the same view.
                        class ClickListener : View.OnClickListener {
                            override fun onClick(v: View?) {
                                uploadVideo(item)
                            }

                        }
                        (findViewById(R.id.mCustomLocalVideoUse) as TextView)?.setOnClickListener(ClickListener())
                    } else {
                        (findViewById(R.id.mCustomLocalVideoUse) as TextView)?.setTextColor(
                            mContext.resources.getColor(
                                R.color.color_666666
                            )
                        )
                        (findViewById(R.id.mCustomLocalVideoUse) as TextView)?.setOnClickListener(null)
                    }
                } else {
                    // Short clips skip the VIP check and always get an upload listener.
                    class ClickListener1 : View.OnClickListener {
                        override fun onClick(v: View?) {
                            uploadVideo(item)
                        }

                    }
                    (findViewById(R.id.mCustomLocalVideoUse) as TextView)?.setOnClickListener(ClickListener1())
                }
            }
        }
    }

    /**
     * A null or empty path skips loading. Otherwise Glide reads the file URI into the circular
     * cover view, and any exception is only printed, so binding goes on.
     */
    private fun showLocalVideoCover(item: CustomLocalVideo?, helper: CustomLocalVideoHolder?) {
        try {
            val uri = item?.url
            if (!TextUtils.isEmpty(uri)) {
                val requestBuilder: RequestBuilder<Drawable> =
                    Glide.with(ApplicationDelegate.INSTANCE).load(Uri.fromFile(File(uri)))
                requestBuilder.into(helper!!.containerView!!.findViewById(R.id.mCustomLocalVideoImage) as CustomCircleImageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The dialog opens before the upload call, and each callback dismisses it.
     */
    private fun uploadVideo(item: CustomLocalVideo?) {
        mLoadingDialog!!.show()
        UploadModule.uploadVideo(item?.url, { netUrl ->
            mLoadingDialog!!.dismiss()
            // Success hands the remote URL to event-bus subscribers instead of returning it to the
            // caller.
            BusUtil.postEvent(CommonEvent.WebUploadVideoSuccessEvent(netUrl))
        }, {
            mLoadingDialog!!.dismiss()
            Timber.tag("TAG").e("上传视频失败:$it")
        })
    }

    /**
     * containerView is the inflated row; convert and showLocalVideoCover look up every child view
     * through it.
     */
    class CustomLocalVideoHolder(override val containerView: View?) :
        BaseViewHolder(containerView), LayoutContainer
}
