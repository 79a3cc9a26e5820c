/*
 * Binds each function item's icon, title and right-hand text to its row and decides what a tap on
 * the row opens. Any nonzero item id opens a web page whose URL getWebUrl builds from a prefix,
 * the saved token and extra query values. Id 0 goes to the item's native route path instead. The
 * init block injects a user service and loads the current member's details into mUserDetail, which
 * the price case later checks. setHallAttributes must run before a tap for the hall case to pick
 * its page and id.
 */
package cardiac.live.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.bean.MineFunctionItem
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.config.requestNormalPermission
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.config.showMsgToast
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import timber.log.Timber

class MineFunctionItemAdapter(context: Context, layoutId: Int, list: List<MineFunctionItem>) : AbsCustomBaseAdapter(context, layoutId, list) {

    /**
     * Stays null until the member-info callback succeeds; while it is null, the price case builds
     * its URL instead of showing the toast.
     */
    var mUserDetail: MineMemberInfoBean.DataBean? = null

    var isPresident = false

    var hallId: String? = null

    /**
     * Filled by ARouter.inject in init through the syringe class; if it stays null, the apply
     * block is skipped and no member details are fetched.
     */
    @Autowired
    @JvmField
    var mUserServiceProvider: IUserServiceProvider? = null


    init {
        ARouter.getInstance().inject(this)
        mUserServiceProvider?.apply {
            // Looks the member up by the id saved in shared preferences, with an empty string as
            // fallback; errors are only logged.
            getMemberInfo(sharePrefrences.getString("id", ""),
                    success = {
                        mUserDetail = it
                    }, error = {
                Timber.tag("TAG")
                Timber.e(it)
            })
        }
    }

    override fun convert(view: View?, position: Int) {
        // Entries in the list must be MineFunctionItem or this cast throws.
        val item = mList[position] as MineFunctionItem
        val mMineItemImage = view!!.findViewById<ImageView>(R.id.mMineItemImage)
        val mMineItemName = view.findViewById<TextView>(R.id.mMineItemName)
        val mMineItemTvRight = view.findViewById<TextView>(R.id.mMineItemTvRight)

        mMineItemName.text = item.title
        mMineItemImage.setImageResource(item.drawableId)
        mMineItemTvRight.text = item.rightText
        // The listener is set on every bind and replaces the previous one, so a recycled row acts
        // on its current item.
        view.setOnClickListener {
            // 跳转原生还是h5
            if (isWeb(item.id)) {
                val webUrl = getWebUrl(item.id)
                Timber.tag("TAG")
                // 日志中隐藏token
                Timber.d("打印地址:${webUrl?.replace(Regex("token=[^&]*"), "token=***")}")
                // getWebUrl returns null for ids it has no case for and an empty string for the
                // blocked price case, so both stop here without navigating.
                if (!webUrl.isNullOrBlank()) {
                    RouteUtils.routeNavigationResult("/common/web").withString("web_url", webUrl).navigation()
                }
            } else {
                if (!TextUtils.isEmpty(item.routePath)) {
                    when(item.routePath){
                        "/live/maleBeautySetting"->{
                            // 打开美颜之前先申请权限
                            mContext.requestNormalPermission {
                                RouteUtils.routeNavigation(item.routePath)
                            }
                        }
                        else->{
                            RouteUtils.routeNavigation(item.routePath)
                        }
                    }
                }
            }
        }
    }

    fun setHallAttributes(hallId: String?, isPresident: Boolean) {
        this.hallId = hallId
        this.isPresident = isPresident
    }

    /**
     * Every case except 105 appends the saved token and hasandroid=1 to
     * NetConstant.getWebPrefix(); 105 extends the medal URL from getFunctionWebUrl with memberId.
     */
    internal fun getWebUrl(id: Int): String? {
        var webBaseUrl: String? = null
        when (id) {
            105 -> webBaseUrl = getFunctionWebUrl("medal") + "&memberId=" + sharePrefrences.getString("id", "")

            100 -> {//pc共享会员
                webBaseUrl = NetConstant.getWebPrefix() + "allSeniority?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1&mtype=1"
            }
            101 -> //御用专区
                webBaseUrl = NetConstant.getWebPrefix() + "retinueIndex?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
            103 -> //限时商品
                webBaseUrl = NetConstant.getWebPrefix() + "packIndex?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
            104 -> //我的特权
                webBaseUrl = NetConstant.getWebPrefix() + "minePrivilege?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
            106 ->
                //行会管理
                webBaseUrl = if (isPresident) {
                    NetConstant.getWebPrefix() + "societyManage?token=" + sharePrefrences.getString("token", "") + "&id=" + hallId + "&hasandroid=1"
                } else {
                    NetConstant.getWebPrefix() + "societyList?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
                }
            107 ->//游戏大厅
                webBaseUrl = NetConstant.getWebPrefix() + "game?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
            98 ->//商城金币会员店
                webBaseUrl = NetConstant.getWebPrefix() + "shopIndex?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
            96 -> {//价格政策
                // Only after the details have loaded with maleGodState 1 does this show a toast
                // and return an empty string, which convert treats as blank.
                if (mUserDetail?.maleGodState == 1) {
                    mContext.showMsgToast("男神请到视频认证修改价格")
                    return ""
                } else webBaseUrl = NetConstant.getWebPrefix() + "priceChange?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1"
            }
        }

        return webBaseUrl
    }

    internal fun isWeb(id: Int): Boolean {
        // Any nonzero id counts as web, so only 0 falls through to routePath.
        return id != 0
    }

}
