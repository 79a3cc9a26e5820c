/*
 * Builds the list of "mine" function entries and turns taps on them into navigation. Each entry is
 * a MineFunctionBean with an icon, title, right-side content and arrow flag. initData must run
 * first: it fills the backing list, hands it to the adapter and installs the child-click handler.
 * That handler picks a destination by the tapped entry's icon resource, then either routes to a
 * native page or builds a web URL carrying the stored token for toWebAct. convert binds each row
 * and registers the clickable layout so the handler fires, and setVideoPrice later rewrites the
 * video-price entry's content in place.
 */
package cardiac.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cardiac.live.bean.MineFunctionBean
import cardiac.live.bean.MineInfoBean
import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.config.requestNormalPermission
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.main.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 我的----我的功能模块  Adapter
 */

class MineFunctionAdapter : BaseQuickAdapter<MineFunctionBean, BaseViewHolder>(R.layout.item_mine_function) {

    /**
     * Backing list the click handler indexes by adapter position; initData only appends, so a
     * second call adds every entry again after the first set.
     */
    private var mList: MutableList<MineFunctionBean> = ArrayList()
    /**
     * Chooses the guild-hall destination: true opens the management page with hallId as its id
     * parameter, false opens the guild list.
     */
    private var isPresident = false //是不是社长
    private var hallId: String? = null
    /**
     * Member info read only by the video-price branch; while it is null, that entry opens the
     * price-change page.
     */
    var bean : MineInfoBean.DataBean ?= null

    /**
     * With both flags left false there are thirteen entries; each true flag inserts one more, the
     * game center right after video authentication and the report entry at the end.
     */
    fun initData(isShowPlayCenter: Boolean = false, isShowReport: Boolean = false) {
        mList.add(MineFunctionBean(R.drawable.ic_mine_function_invitation, "邀请好友赚钱"))
        mList.add(MineFunctionBean(R.drawable.ic_mine_function_task, "任务中心"))
        mList.add(MineFunctionBean(R.drawable.ic_mine_function_list, "排行榜"))
        mList.add(MineFunctionBean(R.drawable.ic_mine_function_members, "会员特权"))
        mList.add(MineFunctionBean(R.drawable.ic_mine_function_mall, "心动商城"))
        mList.add(MineFunctionBean(R.drawable.ic_mine_function_backpack, "我的背包"))
        mList.add(MineFunctionBean(R.drawable.mine_beauty, "美颜设置"))
        mList.add(MineFunctionBean(R.drawable.mine_icon_video, "视频价格"))
        mList.add(MineFunctionBean(R.drawable.mine_icon_authentication, "视频认证"))
        if (isShowPlayCenter) {
            mList.add(MineFunctionBean(R.drawable.mine_icon_games, "游戏中心"))
        }
        mList.add(MineFunctionBean(R.drawable.mine_icon_heart, "心动跟班"))
        mList.add(MineFunctionBean(R.drawable.ic_mine_function_setting, "设置"))
        mList.add(MineFunctionBean(R.drawable.mine_icon_medal, "勋章墙"))
        mList.add(MineFunctionBean(R.drawable.mine_icon_union, "公会大厅"))
        mList.add(MineFunctionBean(R.drawable.ic_mine_function_feedback, "反馈与投诉"))

        if (isShowReport) {
            mList.add(MineFunctionBean(R.drawable.mine_icon_report, "举报"))
        }

        setNewData(mList)
        // Installed here rather than in the constructor, so taps do nothing until initData has
        // run.
        setOnItemChildClickListener { adapter, view, position ->
            if (R.id.mBtnMineLayout == view.id) {
                // Branches test the icon resource, not the position, so optional entries shifting
                // later positions do not change which action a tap runs; an icon with no branch of
                // its own falls to the toast in else.
                when { //点击的条目不同
                    mList[position].imgId == R.drawable.mine_icon_report -> {
                        RouteUtils.routeNavigation("/userinfo/report")
                    }
                    // The token is read from preferences on each tap and is an empty string when
                    // absent.
                    mList[position].imgId == R.drawable.mine_icon_union -> {
                        //跳转到公会大厅界面
                        if (isPresident) {
                            // 进入社长管理页
                            val url = NetConstant.webPrefix + "societyManage?token=" + sharePrefrences.getString("token", "") + "&id=$hallId&hasandroid=1"
                            toWebAct(url)
                        } else {
                            // 进入公会列表
                            val url = NetConstant.webPrefix + "societyList?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                            toWebAct(url)
                        }
                    }
                    mList[position].imgId == R.drawable.mine_icon_medal -> {
                        val uid = sharePrefrences.getString("id", "")
                        // Appends the stored user id as memberId; an absent id leaves the value
                        // empty.
                        val url = getFunctionWebUrl("medal") + "&memberId=" + uid
                        toWebAct(url)
                    }
                    mList[position].imgId == R.drawable.mine_icon_authentication -> {
                        RouteUtils.routeNavigation("/userinfo/willRerifySkills")
                    }
                    mList[position].imgId == R.drawable.mine_icon_video -> {
                        // Elvis binds tighter than ==, so this reads (maleGodState ?: 0) == 1: a
                        // value of 1 shows the toast, while 0, null or any other value opens the
                        // web price page.
                        if (bean != null && bean?.maleGodState ?: 0 == 1) {
                            showToast("男神请到视频认证修改价格")
                        } else {
                            val url = NetConstant.webPrefix + "priceChange?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                            toWebAct(url)
                        }
                    }

                    mList[position].imgId == R.drawable.mine_icon_heart -> {
                        val url = NetConstant.webPrefix + "retinueIndex?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                        toWebAct(url)
                    }

                    mList[position].imgId == R.drawable.mine_beauty -> {
                        // The beauty-settings route is only reached inside the callback passed to
                        // requestNormalPermission.
                        requestNormalPermission(mContext) {
                            RouteUtils.routeNavigation("/live/maleBeautySetting")
                        }
                    }
                    // 邀请好友赚钱
                    mList[position].imgId == R.drawable.ic_mine_function_invitation -> {
                        val url = NetConstant.webPrefix + "shareInvite?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                        toWebAct(url)
                    }
                    // 任务中心
                    mList[position].imgId == R.drawable.ic_mine_function_task -> {
                        val url = NetConstant.webPrefix + "task?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                        toWebAct(url)
                    }
                    // 排行榜
                    mList[position].imgId == R.drawable.ic_mine_function_list -> {
                        // Unlike the other web entries, the ranking URL also carries mtype=1.
                        val url = NetConstant.webPrefix + "allSeniority?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1&mtype=1"
                        toWebAct(url)
                    }
                    // 会员特权
                    mList[position].imgId == R.drawable.ic_mine_function_members -> {
                        val url = NetConstant.webPrefix + "minePrivilege?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                        toWebAct(url)
                    }
                    // 心动商城
                    mList[position].imgId == R.drawable.ic_mine_function_mall -> {
                        val url = NetConstant.webPrefix + "shopIndex?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                        toWebAct(url)
                    }
                    // 我的背包
                    mList[position].imgId == R.drawable.ic_mine_function_backpack -> {
                        val url = NetConstant.webPrefix + "packIndex?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                        toWebAct(url)
                    }
                    // 反馈与投诉
                    mList[position].imgId == R.drawable.ic_mine_function_feedback -> {
                        RouteUtils.routeNavigation("/userinfo/feedback")
                    }
                    // 设置
                    mList[position].imgId == R.drawable.ic_mine_function_setting -> {
                        RouteUtils.routeNavigation("/userinfo/setting")
                    }

                    else -> showToast("未知点击")
                }
            }
        }
    }

    /** 设置视频价格值  非常规方法  单独操作 adapter  刷新 数据  */
    fun setVideoPrice(price: Int?) {
        // data is the adapter's current list, so the video entry is found by icon wherever the
        // optional entries placed it; if there is no video entry, nothing changes.
        val list = data
        for ((index, value) in list.withIndex()) {
            when {
                value.imgId == R.drawable.mine_icon_video -> {
                    // A price of 20 gives content starting with 20 followed by the per-minute
                    // unit; only that row is redrawn, not the whole list.
                    value.content = "${price}心动币/分钟"
                    // 刷新 实时
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Both arguments are nullable; a null item skips binding, but the click registration below
     * still runs for the holder.
     */
    override fun convert(helper: BaseViewHolder?, item: MineFunctionBean?) {
        helper?.let { bvh ->
            item?.let {
                bvh.setText(R.id.mMineItemName, it.title)
                    .setText(R.id.mMineItemTvRight, it.content)
                    .setImageResource(R.id.mMineItemImage, it.imgId)

                // Visibility is set in both branches because a recycled holder keeps whatever
                // state its previous item left.
                if (it.isShowArrow) {
                    bvh.getView<ImageView>(R.id.mIvArrow).visibility = View.VISIBLE
                } else {
                    bvh.getView<ImageView>(R.id.mIvArrow).visibility = View.GONE
                }
            }

            // Registers the row layout as a child-click view; without it the handler from initData
            // never receives taps on mBtnMineLayout.
            bvh.addOnClickListener(R.id.mBtnMineLayout)
        }
    }

    /**
     * Every web entry ends here: the URL is put into the web_url extra of the /common/web route,
     * and an empty URL navigates nowhere.
     */
    private fun toWebAct(url: String) {
        if (TextUtils.isEmpty(url)) return
        RouteUtils.routeNavigationResult("/common/web")
            .withString("web_url", url)
            .navigation()
    }

}
