/*
 * Binds nearby live-room entries to list rows: avatar, nickname, age with a gender icon, room name
 * and cover, plus a summary line. That line joins the distance, the time since the broadcast began
 * and the viewer count. Views are looked up through the holder's containerView on each bind, and
 * getPlayTime turns the start timestamp into minutes or hours.
 */
package cardiac.live.adapter

import android.view.View
import android.widget.TextView

import cardiac.live.bean.NearbyLiveBean
import cardiac.live.com.livecardiacandroid.adapter.AbsRecycleAdapter
import cardiac.live.com.livecardiacandroid.config.formatDistance
import cardiac.live.com.livecardiacandroid.config.setGenderDrawable
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R

import com.chad.library.adapter.base.BaseViewHolder
import com.ui_componet.image.CustomCircleImageView

import de.hdodenhof.circleimageview.CircleImageView

import java.math.BigDecimal

import kotlinx.android.extensions.LayoutContainer

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

class NearByLiveAdapter(layoutId: Int, list: MutableList<NearbyLiveBean>) : AbsRecycleAdapter<NearbyLiveBean, NearByLiveAdapter.ItemNearByLiveHolder>(layoutId, list) {
    /**
     * The item, the helper and containerView are all force-unwrapped, so any null among them
     * throws. The age is put into the gender view's text, and setGenderDrawable sets that view's
     * icon.
     */
    override fun convert(helper: ItemNearByLiveHolder?, item: NearbyLiveBean?) {
        ImageUtil.loadImage(item!!.fullHeadPortraitUrl,helper!!.containerView!!.findViewById<CircleImageView>(R.id.mHomeLiveAvatar))
        helper.containerView!!.findViewById<TextView>(R.id.mHomeLiveName).text = item.nickname
        helper.containerView!!.findViewById<TextView>(R.id.mHomeLiveGender).text = "${item.age}"
        helper.containerView!!.findViewById<TextView>(R.id.mHomeLiveGender).setGenderDrawable(item.gender)
        helper.containerView!!.findViewById<TextView>(R.id.mHomeLiveContent).text = item.roomName
        ImageUtil.loadImage(item.fullCoverImageUrl,helper.containerView!!.findViewById<CustomCircleImageView>(R.id.mHomeLiveCover))
        helper.containerView!!.findViewById<TextView>(R.id.mHomeDesc).text = item.distance.formatDistance() + " 开播" + getPlayTime(item.beginTime) + " " + item.onlineNumber+"人观看"
    }

    private fun getPlayTime(beginTime: Long): String {
        Timber.tag("TAG").d("打印开始时间:${TimeUtil.getYMDHMSFromMillion(beginTime)}" + "  million:$beginTime")
        val nowDate = TimeUtil.getNowDate()
        Timber.tag("TAG").d("打印现在时间:$nowDate" + "  million:${System.currentTimeMillis()}")
        Timber.tag("TAG").d("时间差值:${System.currentTimeMillis() - beginTime}")
        // Gives elapsed whole minutes, because both beginTime and the current time are in
        // milliseconds.
        val millis = (System.currentTimeMillis() - beginTime) / 1000 / 60
        //0-60分钟取分钟
        if (millis <= 60) {
            return millis.toString() + "分钟"//1分钟
        } else {//60分钟以上
            // Past an hour, minutes become hours rounded half-up to one decimal: 95 minutes gives
            // 1.583 and then "1.6小时", while 61 gives "1.0小时".
            val hour = BigDecimal((millis.toDouble() / 60.0)).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
            return hour.toString() + "小时"
        }
    }

    /**
     * Exposes the row root as containerView for the lookups in convert.
     */
    class ItemNearByLiveHolder(override val containerView: View?) : BaseViewHolder(containerView), LayoutContainer
}
