/*
 * Binds a live room's online members into rows of an AbsCustomBaseAdapter, and redraws the list
 * when BindNetAdapter reports a data change. convert fills the avatar, name, level info, rank
 * number, role badge and guard expiry label. It uses the list type and the operator type to decide
 * what is visible. getItemViewType maps the operator type and each member's room role to one of
 * four view types. Set type, mOperatorType and isNeedNumber before the list binds, since convert
 * and getItemViewType read them on every row.
 */
package cardiac.live.com.live.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveOnlineBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.AppPendantView
import cardiac.live.com.livecardiacandroid.view.CustomLogicView

import com.binding.interfaces.BindNetAdapter

import java.util.Date

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

class LiveOnlineListAdapter(context: Context, layoutId: Int, list: MutableList<LiveOnlineBean.DataBean.ListBean?>) :
    AbsCustomBaseAdapter(
        context, layoutId, list
    ), BindNetAdapter {

    /**
     * Selects which list is shown. Only the value 3 lets convert make the guard expiry label
     * visible.
     */
    var type: Int = 0
    /**
     * 1 观众
     * 2 主播管理员
     * 3 主播
     */
    var mOperatorType = 1
    override fun convert(helper: View?, position: Int) {
        val bean: LiveOnlineBean.DataBean.ListBean = mList[position] as LiveOnlineBean.DataBean.ListBean
        val mLiveOnlineAvatar = helper!!.findViewById<AppPendantView>(R.id.mLiveOnlineAvatar)

        // The lambda captures this row's bean, so a tap reports the memberId of the member most
        // recently bound to this view.
        mLiveOnlineAvatar?.setAvatarCall { v -> BusUtil.postEvent(LiveEvent.LookMemberInfoEvent(bean.memberId)) }
        val fullHeadPortraitUrl: String? = bean?.fullHeadPortraitUrl
        val fullPendantUrl: String? = bean?.userCommonVo?.fullPendantUrl
        val singleMemberId: String? = bean?.userCommonVo?.memberId
        mLiveOnlineAvatar?.showAppAvatar(fullHeadPortraitUrl, fullPendantUrl, singleMemberId)

        val name: TextView? = helper.findViewById<TextView>(R.id.mLiveOnlineName)
        val role: TextView? = helper.findViewById<TextView>(R.id.mLiveOnlineRole)
        val logic: CustomLogicView? = helper.findViewById<CustomLogicView>(R.id.mLiveOnlineLogic)
        val num: TextView? = helper.findViewById<TextView>(R.id.mLiveOnlineNum)

        val mLiveGuardLeftTime: TextView? = helper.findViewById<TextView>(R.id.mLiveGuardLeftTime)

        if (type == 3) {//守护榜
            if (mOperatorType == 3) {//(主播端)
                mLiveGuardLeftTime?.visibility = View.VISIBLE
            } else {
                // Viewers and managers see the expiry label only on their own row. It shows when
                // the row's memberId equals the id stored in shared preferences.
                if (bean?.memberId == getSharePrefrences().getString("id", "")) {//只有本人才显示剩余时间
                    mLiveGuardLeftTime?.visibility = View.VISIBLE
                } else {
                    mLiveGuardLeftTime?.visibility = View.GONE
                }
            }
        } else {
            mLiveGuardLeftTime?.visibility = View.GONE
        }
        // The text is set even when the label is hidden. guardEndDate is passed to java.util.Date
        // as epoch milliseconds.
        mLiveGuardLeftTime?.text = "到期时间:" + TimeUtil.getYMDTimeFromDate(Date(bean?.guardEndDate!!))
        if (isNeedNumber) {
            num?.visibility = View.VISIBLE
        } else {
            num?.visibility = View.GONE
        }
        // INVISIBLE keeps the badge's space in the layout. roomRole 3 then shows the owner badge,
        // 2 the manager badge, and any other role leaves it hidden.
        role?.visibility = View.INVISIBLE
        if (bean?.roomRole == 3) {
            role?.visibility = View.VISIBLE
            role?.setBackgroundResource(R.drawable.label_room_owner_background)
            role?.text = mContext.getString(R.string.room_owner)
        } else if (bean?.roomRole == 2) {
            role?.visibility = View.VISIBLE
            role?.setBackgroundResource(R.drawable.label_room_manage_background)
            role?.text = mContext.getString(R.string.manager)
        }
        name?.setText(bean?.nickname)
        logic?.displayInfo(bean?.userCommonVo, CustomLogicView.SHOWLEVEL.ALL)
        // The number is one-based, so position 0 shows "1".
        num?.text = (position + 1).toString() + ""
    }

    /**
     * 列表项视图类型数量
     */
    val MENU_TYPE_COUNT: Int = 4

    override fun getViewTypeCount(): Int {
        return MENU_TYPE_COUNT
    }

    /**
     * With mOperatorType 3, roomRole 1 gives 0 and roomRole 2 gives 1; any other role logs a debug
     * line and gives 3. With mOperatorType 2, roomRole 1 gives 2. All other cases give 3, which
     * stays below MENU_TYPE_COUNT.
     */
    override fun getItemViewType(position: Int): Int {
        val bean: LiveOnlineBean.DataBean.ListBean = mList[position] as LiveOnlineBean.DataBean.ListBean
        return if (mOperatorType == 3) {
            //主播端
            if (bean?.roomRole == 1) {
                0
            } else if (bean?.roomRole == 2) {
                1
            } else {
                val TAG: String = "TAG"

                Timber.tag(TAG)
                Timber.d("不可能出现")
                3
            }
        } else if (mOperatorType == 2) {
            //管理员
            if (bean?.roomRole == 1) {
                2
            } else {
                3
            }
        } else {
            3
        }
    }

    /**
     * Reached through BindNetAdapter; every row is rebound.
     */
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    /**
     * Read by convert on each bind. It defaults to true, so rank numbers show unless a caller
     * turns them off.
     */
    var isNeedNumber: Boolean = true
}
