/*
 * Binds one nearby-person entry to a recycled row: the avatar, the city and the element next to
 * it, a coloured presence label, a verification badge, the nickname, a CustomLogicView and the
 * signature. The base AbsRecycleAdapter calls convert with an ItemNearByPeopleHolder whose
 * containerView is the row, and every child is found by id on that view on each bind. Because rows
 * are reused, the doc element and the badge are set both visible and hidden by explicit branches.
 */
package cardiac.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.bean.NearByPeopleListBean
import cardiac.live.com.livecardiacandroid.adapter.AbsRecycleAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.main.R

import com.chad.library.adapter.base.BaseViewHolder

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.extensions.LayoutContainer

/**
 * 附近的人
 */
class NearByPeopleAdapter(layoutId: Int, list: List<NearByPeopleListBean>) :
    AbsRecycleAdapter<NearByPeopleListBean, NearByPeopleAdapter.ItemNearByPeopleHolder>(layoutId, list) {


    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * The helper and item are nullable by signature, so the body mixes null checks with non-null
     * assertions on the holder, its containerView and the item.
     */
    override fun convert(helper: ItemNearByPeopleHolder?, item: NearByPeopleListBean?) {

        if (helper != null) {
            // Loads the full avatar URL into the circular image view through ImageUtil.
            ImageUtil.loadAvatarImage(
                item!!.fullHeadPortraitUrl,
                helper.containerView!!.findViewById<CircleImageView>(R.id.mNearPeopleAvatar)
            )
        }

        if (item != null) {
            // The doc element shows only when there is a city and the user is not hidden, for
            // example city "X" with status 2 gives VISIBLE, while the same city with status 1, or
            // an empty city with any status, gives GONE.
            if (!item.currentCity.isNullOrEmpty() && (item.status != 1)) {
                if (helper != null) {
                    helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleDoc)?.visibility = View.VISIBLE
                }
            } else if (helper != null) {
                helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleDoc)?.visibility = View.GONE
            }

            // A null or empty city is written as an empty string, so the view never keeps text
            // from an earlier row in that case.
            helper!!.containerView!!.findViewById<TextView>(R.id.mNearPeopleCity).text =
                if (item.currentCity.isNullOrEmpty()) "" else item.currentCity

            /**
             * 1:隐身
             * 2:在线
             * 3.忙碌
             * 4:勿扰
             */

            when (item.status) {
                // Status 1 only clears the text and does not set a colour, since the label is
                // empty.
                1 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus)?.text = ""
                }
                2 -> {
                    // Statuses 2, 3 and 4 each set both the label text and its matching colour
                    // resource on the same TextView.
                    helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus)?.text = "在线"
                    helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus)?.setTextColor(
                        mContext.resources.getColor(R.color.color_state_online_green)
                    )
                }
                3 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus)?.text = "忙碌"
                    helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus)
                        ?.setTextColor(mContext.resources.getColor(R.color.color_state_busy))
                }
                4 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus)?.text = "勿扰"
                    helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus)
                        ?.setTextColor(mContext.resources.getColor(R.color.color_state_not_disturb))
                }
                else -> {
                }
            }
        }


        // Only realNameAuthentication equal to 1 shows the badge. INVISIBLE keeps its space, so
        // the name line does not shift between verified and unverified rows.
        if (item?.realNameAuthentication == 1) {
            helper!!.containerView!!.findViewById<ImageView>(R.id.mMainNearByAuth).visibility = View.VISIBLE
        } else {
            helper!!.containerView!!.findViewById<ImageView>(R.id.mMainNearByAuth).visibility = View.INVISIBLE
        }

        helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleName).text = item?.nickname

        // Hands the user's common data to CustomLogicView with the AGE_LEVEL_VIP_OFFICAL display
        // level.
        helper.containerView!!.findViewById<CustomLogicView>(R.id.mNearPeopleLogic)
            .displayInfo(item?.userCommonVo, CustomLogicView.SHOWLEVEL.AGE_LEVEL_VIP_OFFICAL)

        helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleContent).text = item?.signature
    }

    private fun computeText(helper: ItemNearByPeopleHolder?, item: NearByPeopleListBean) {
        helper!!.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus).visibility = View.INVISIBLE
        if (item.status == 1) {
            helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus).text = ""
            if (item.onLineTime != 0L) {
                helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus).visibility = View.VISIBLE
            }
        } else {
            helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus).text = ""
            helper.containerView!!.findViewById<TextView>(R.id.mNearPeopleOnlineStatus).visibility = View.VISIBLE
        }
    }

    private fun getNearTime(onLineTime: Long): String {
        val sdf = SimpleDateFormat("MM-dd")
        return sdf.format(Date(onLineTime))
    }

    /**
     * Implements LayoutContainer by exposing the row as containerView, which convert uses for
     * every lookup.
     */
    class ItemNearByPeopleHolder(override val containerView: View?) : BaseViewHolder(containerView),
        LayoutContainer
}
