/*
 * Binds one user row of a search-result list: avatar, nickname, gender/age/level info, online
 * status, city and a real-name badge. convert runs for each row and wraps the row view in an
 * ItemMainLoveHolder, which looks up the child views. It then fills those views from the item and
 * passes status styling to setupOnlineStatus. The one piece of shared state is hideOnlineStatus,
 * set from outside and read on each later bind to decide whether the status dot is shown.
 */
package cardiac.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cardiac.live.bean.MainLoveBean
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.main.R

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ui_componet.image.CustomCircleImageView

import kotlinx.android.extensions.LayoutContainer

class MainLoveSearchListAdapter(layoutId: Int, list: List<MainLoveBean.DataBean.ListBean>)
    : BaseRecycleAapter<MainLoveBean.DataBean.ListBean>(layoutId, list){

    override fun convert(holder: BaseViewHolder?, item: MainLoveBean.DataBean.ListBean?) {
        // A new holder is built around the recycled row view on each bind, so the findViewById
        // lookups repeat every time a row is bound.
        val loveHolder = ItemMainLoveHolder(holder?.itemView)
        val imageData = item?.userCommonVo?.fullHeadPortraitUrl
        ImageUtil.loadImage(imageData, loveHolder!!.mImgHead)
        // The click handler reads memberId and status when it fires, so status must be non-null by
        // then or the double-bang throws.
        loveHolder!!.mImgHead.setOnClickListener {
            RouteUtils.routeNavigationResult("/userinfo/detail")
                    .withString("user_id", item!!.memberId)
                    .withInt("status", item!!.status!!)
                    .navigation()
        }
        loveHolder!!.mTvName.text = item?.nickname
        loveHolder!!.mCustomLogicView.displayInfo(item?.userCommonVo, CustomLogicView.SHOWLEVEL.GENDER_AGE_LEVEL)

        setupOnlineStatus(loveHolder,item)

        // Both null and empty city strings fall back to the placeholder text, so the city view is
        // never left blank.
        if (item?.currentCity.isNullOrEmpty()){
            loveHolder!!.mTvCityName.text = "未知"
        }else {
            loveHolder!!.mTvCityName.text = item?.currentCity
        }

        // INVISIBLE rather than GONE keeps the label's space in the layout, so the row's other
        // views keep their positions.
        loveHolder!!.mTvUserLabel?.setVisibility(View.INVISIBLE)

        // The badge shows only when realNameAuthentication is exactly 1; a null item or any other
        // value hides it.
        if (item==null||item.realNameAuthentication!=1){
            loveHolder!!!!.mRealNameFlagIcon.visibility = View.GONE
        }else{
            loveHolder!!!!.mRealNameFlagIcon.visibility = View.VISIBLE
        }


    }

    /*在线状态控制*/
    private var hideOnlineStatus: Boolean = false
    fun hideOnlineStatus(hide: Boolean) {
        hideOnlineStatus = hide
    }

    /**
     * 设置在线状态
     */
    private fun setupOnlineStatus(helper: ItemMainLoveHolder?, item: MainLoveBean.DataBean.ListBean?) {

        // The text label is set to GONE in both branches, so this flag only decides whether the
        // coloured dot is visible; the switch below still updates the label's text and background.
        if (hideOnlineStatus) {
            helper!!.mStatusOnState.setVisibility(View.GONE);
            helper!!.mViewOnlineState.setVisibility(View.GONE)
        } else {
            helper!!.mStatusOnState.setVisibility(View.GONE);
            helper!!.mViewOnlineState.setVisibility(View.VISIBLE)
        }
        // Codes 1 to 4 map to offline, online, busy and do-not-disturb. Any other value or null
        // clears the dot and text.
        when (item?.status) {
            2 -> {
                helper!!.mViewOnlineState.setBackground(mContext.getResources().getDrawable(cardiac.live.com.userprofile.R.drawable.shape_online_status_dot_on))
                helper!!.mStatusOnState.setText("在线");
                helper!!.mStatusOnState.background = ContextCompat.getDrawable(mContext,cardiac.live.com.userprofile.R.drawable.user_online_status_right_on)
            }

            1 -> {
                helper!!.mViewOnlineState.setBackground(mContext.getResources().getDrawable(cardiac.live.com.userprofile.R.drawable.shape_online_status_dot_off))
                helper!!.mStatusOnState.setText("离线")
                helper!!.mStatusOnState.background = ContextCompat.getDrawable(mContext,cardiac.live.com.userprofile.R.drawable.user_online_status_right_off)
            }
            3 -> {
                helper!!.mViewOnlineState.setBackground(mContext.getResources().getDrawable(cardiac.live.com.userprofile.R.drawable.shape_online_status_dot_busy))
                helper!!.mStatusOnState.setText("忙碌");

                helper!!.mStatusOnState.background = ContextCompat.getDrawable(mContext,cardiac.live.com.userprofile.R.drawable.user_online_status_right_busy)
            }
            4 -> {
                helper!!.mViewOnlineState.setBackground(mContext.getResources().getDrawable(cardiac.live.com.userprofile.R.drawable.shape_online_status_dot_no_bather))
                helper!!.mStatusOnState.setText("勿扰")
                helper!!.mStatusOnState.background = ContextCompat.getDrawable(mContext,cardiac.live.com.userprofile.R.drawable.user_online_status_right_no_bather)
            }
            else -> {
                // Clearing all three properties stops a recycled view from keeping the colours and
                // text of the row it showed before.
                helper!!.mViewOnlineState.background = null
                helper!!.mStatusOnState.text = ""
                helper!!.mStatusOnState.background = null
            }
        }
    }


    /**
     * The child views are looked up once, when the holder is built. containerView must be non-null
     * and must contain every listed ID; only mTvUserLabel is declared nullable and may be missing.
     */
    class ItemMainLoveHolder(override val containerView: View?)
        : BaseViewHolder(containerView),LayoutContainer{

        var mImgHead: CustomCircleImageView = containerView!!.findViewById(R.id.mMainLoveAvatar)

        var mTvName: TextView = containerView!!.findViewById(R.id.mMainLoveName)
        var mCustomLogicView: CustomLogicView = containerView!!.findViewById(R.id.mMainLoveLogic)

        var mViewOnlineState: View = containerView!!.findViewById(R.id.mMainViewOnlineState)
        var mStatusOnState: TextView = containerView!!.findViewById(R.id.mMainLovePeopleStatus)

        var mTvCityName: TextView = containerView!!.findViewById(R.id.mTvCity)
        var mTvUserLabel: TextView? = containerView!!.findViewById(R.id.mTvLabel)

        var mRealNameFlagIcon: ImageView = containerView!!.findViewById(R.id.mMainLoveAuthStatus)

    }

    /**
     * Does nothing beyond the base binding; the per-row work happens in convert.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

    }
}
