/*
 * Shows a list of user cards mixed with banner rows in a RecyclerView. getItemViewType returns 3
 * for items whose getFitViewType() is 3 and 1 for all others, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either fills a card through convert or hands the item's
 * bannerList to mBannerResolver. mBannerResolver is filled by ARouter injection when the adapter
 * is built. The caller sets type and hideOnlineStatus, and both are read on every bind, so a
 * change shows only after rows are bound again.
 */
package cardiac.live.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import cardiac.live.bean.MainLoveBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.interfaces.BindNetAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ui_componet.image.CustomCircleImageView
import com.youth.banner.Banner

import kotlin.jvm.JvmField

import kotlinx.android.extensions.LayoutContainer

class MainLoveListAdapter(var mFragment: Fragment, var mContext: Context, var mList: List<MainLoveBean.DataBean.ListBean>) : RecyclerView.Adapter<MainLoveListAdapter.ItemMainLoveHolder>(), BindNetAdapter {


    private var hideOnlineStatus: Boolean = false
    /**
     * Set by ARouter.inject in init; if it is still null, banner rows are inflated but never
     * filled.
     */
    @Autowired
    @JvmField
    var mBannerResolver: IBannerTurnProvider? = null

    /**
     * Receives the adapter position of the tapped card row.
     */
    private var onItemClick: ((Int) -> Unit)? = null
    /**
     * Any value other than 1, null included, picks the 新秀 label in convert.
     */
    var type:Int? = 1  //1: 心动，2：新秀

    init {
        // Must run during construction so mBannerResolver is in place before the first bind.
        ARouter.getInstance().inject(this)
    }

    /**
     * Redraws every row, so it also picks up changes to type, hideOnlineStatus or the list
     * contents.
     */
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    fun setItemClick(call: (Int) -> Unit) {
        onItemClick = call
    }

    fun hideOnlineStatus(value: Boolean) {
        hideOnlineStatus = value
    }


    /**
     * Types 1 and 3 come from getItemViewType; any other type falls back to the card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMainLoveHolder {
        return when (viewType) {
            1 -> {
                val view: View = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_main_love, null)
                ItemMainLoveHolder(view)
            }
            3 -> {
                val view: View = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_live_middle_banner, null)
                ItemMainLoveHolder(view)
            }
            else -> {
                val view: View = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_main_love, null)
                ItemMainLoveHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ItemMainLoveHolder, position: Int) {
        // The view type is derived again from the item, so it matches the layout chosen in
        // onCreateViewHolder.
        val itemViewType: Int = getItemViewType(position)
        val item: MainLoveBean.DataBean.ListBean = mList[position]

        when (itemViewType) {
            1 -> {
                // The listener is replaced on each bind and reports the position captured at bind
                // time.
                holder.itemView.setOnClickListener {
                    onItemClick?.invoke(position)
                }
                convert(holder, item)
            }
            3 -> {
                // The banner is looked up by id inside the banner layout; if it is missing, null
                // is passed to the resolver.
                val banner: Banner? = holder.containerView?.findViewById(R.id.mLiveItemBanner)
                mBannerResolver?.initBanner(banner, item.bannerList);
            }
        }


    }

    /**
     * Fills one card: avatar with a placeholder, city, name, gender/age/level view, signature,
     * online status, hidden auth icon and the type label. Every view is found by id on each call.
     */
    fun convert(holder: ItemMainLoveHolder?, item: MainLoveBean.DataBean.ListBean?) {

        // The new holder wraps the same containerView, so every write below lands on the row being
        // bound.
        val helper = ItemMainLoveHolder(holder?.containerView)
        ImageUtil.loadImageWithFragment(mFragment, item?.fullHeadPortraitUrl90, helper.containerView?.findViewById<CustomCircleImageView>(R.id.mMainLoveAvatar), R.drawable.ic_place_love_list)
        helper.containerView?.findViewById<CustomCircleImageView>(R.id.mMainLoveAvatar)?.setOnClickListener {
            // Opens the user detail page with the member id and status; item!! throws when convert
            // is given a null item.
            RouteUtils.routeNavigationResult("/userinfo/detail")
                .withString("user_id", item!!.memberId)
                .withInt("status", item.status)
                .navigation()
        }
        // Both null and empty cities fall back to the 未知 placeholder.
        if (item?.currentCity.isNullOrEmpty()) {
            helper.containerView?.findViewById<TextView>(R.id.mTvCity)?.text = "未知"
        } else {
            helper.containerView?.findViewById<TextView>(R.id.mTvCity)?.text = item?.currentCity
        }
        helper.containerView?.findViewById<TextView>(R.id.mMainLoveName)?.text = item?.nickname

        helper.containerView?.findViewById<CustomLogicView>(R.id.mMainLoveLogic)?.displayInfo(
                item?.userCommonVo, CustomLogicView.SHOWLEVEL.GENDER_AGE_LEVEL)
        helper.containerView?.findViewById<TextView>(R.id.mTvSignature)?.text = item?.signature
        setupOnlineStatus(helper, item)
        item?.realNameAuthentication
        // The auth icon is hidden on every bind, whatever realNameAuthentication holds.
        helper.containerView?.findViewById<ImageView>(R.id.mMainLoveAuthStatus)?.setVisibility(View.GONE)

        // For example, type 1 gives 心动 with the hot background, while type 2 or null gives 新秀 with
        // the new background.
        if (this.type != 1) {
            //新秀
            helper.containerView?.findViewById<TextView>(R.id.mTvLabel)?.setText("新秀")
            helper.containerView?.findViewById<TextView>(R.id.mTvLabel)?.setBackground(mContext.resources.getDrawable(R.drawable.shape_main_love_label_new))
        } else {
            //心动
            helper.containerView?.findViewById<TextView>(R.id.mTvLabel)?.setText("心动")
            helper.containerView?.findViewById<TextView>(R.id.mTvLabel)?.setBackground(mContext.resources.getDrawable(R.drawable.shape_main_love_label_hot))
        }

    }


    /**
     * The status text is hidden in both branches, so hideOnlineStatus only decides whether the dot
     * is shown. The when below still sets text and backgrounds either way.
     */
    private fun setupOnlineStatus(helper: ItemMainLoveHolder?, item: MainLoveBean.DataBean.ListBean?) {
        if (hideOnlineStatus) {
            helper!!.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.setVisibility(View.GONE)

            helper.containerView?.findViewById<View>(R.id.mMainViewOnlineState)?.setVisibility(View.GONE)
        } else {
            helper!!.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.setVisibility(View.GONE)

            helper.containerView?.findViewById<View>(R.id.mMainViewOnlineState)?.setVisibility(View.VISIBLE)
        }
        when {

            // Status 2 means online, 1 offline, and 3 or 4 busy. Any other status clears the dot,
            // text and background.
            item?.status == 2 -> {
                helper.containerView?.findViewById<View>(R.id.mMainViewOnlineState)?.setBackground(mContext.resources.getDrawable(R.drawable.shape_online_status_dot_on))
                helper.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.text = "在线"
                helper.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.background = ContextCompat.getDrawable(mContext, R.drawable.user_online_status_right_on)
            }
            item?.status == 1 -> {
                helper.containerView?.findViewById<View>(R.id.mMainViewOnlineState)?.setBackground(mContext.resources.getDrawable(R.drawable.shape_online_status_dot_off))
                helper.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.text = "离线"
                helper.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.background = ContextCompat.getDrawable(mContext, R.drawable.user_online_status_right_off)
            }
            item?.status == 3 || item?.status == 4 -> {
                helper.containerView?.findViewById<View>(R.id.mMainViewOnlineState)?.setBackground(mContext.resources.getDrawable(R.drawable.shape_online_status_dot_busy))
                helper.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.text = "忙碌"
                helper.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.background = ContextCompat.getDrawable(mContext, R.drawable.user_online_status_right_busy)

            }
            else -> {
                // Clearing these stops a recycled row from keeping the previous user's status.
                helper.containerView?.findViewById<View>(R.id.mMainViewOnlineState)?.background = null
                helper.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.text = ""
                helper.containerView?.findViewById<TextView>(R.id.mMainLovePeopleStatus)?.background = null
            }
        }
    }

    /**
     * Returns only 3 or 1; for example, an item whose getFitViewType() is 2 is shown as a card.
     */
    override fun getItemViewType(position: Int): Int {
        val item: MainLoveBean.DataBean.ListBean = mList[position]
        if (item != null && item.getFitViewType() == 3) {
            return 3
        }
        return 1
    }


    /**
     * Exposes the row's root view as containerView, which all lookups in this adapter go through.
     */
    class ItemMainLoveHolder(override val containerView: View?) : BaseViewHolder(containerView), LayoutContainer
}
