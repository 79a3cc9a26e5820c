/*
 * Handles banner setup and banner clicks for a service registered at a fixed route path.
 * initBanner fills a Banner with one image per item, sends clicks to turnToTarget and starts the
 * banner. turnToTarget defers to realTurn, which chooses an action by goType. Type 2 opens an
 * in-app web page, adding the stored token when required, and type 3 hands the link to a system
 * viewer from the foreground activity. Any other type, or an empty redirect, does nothing.
 */
package cardiac.live.com.livecardiacandroid.module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.youth.banner.Banner

@Route(name = "banner处理", path = "/commonService/bannerResolve")
class ImlBannerTurnProvider:IBannerTurnProvider {
    /**
     * A null banner is ignored, but a null list throws a NullPointerException before the banner is
     * touched.
     */
    override fun initBanner(banner: Banner?, list: List<ItemBannerBean>?) {
        if (banner == null){
            return
        }
        if (list == null){
            throw NullPointerException()
        }
        // Titles get one identical entry per item so that their count matches the images.
        banner.setBannerTitles(list.flatMap { listOf("") }
        .toList())
        banner.setImages(list.flatMap {
            listOf(it.imageUrl)
        }.toList())
        BannerUtils.setupBannerStyle(banner)
        // The click position indexes straight into list, so banner positions must follow list
        // order.
        banner.setOnBannerListener { position -> turnToTarget(list[position]) }
        banner.start()
    }

    override fun turnToTarget(bean: ItemBannerBean) {
        // Deferred through postDelayMessage with a delay of 0 instead of being run directly.
        postDelayMessage({
            realTurn(bean)
        },0)
    }

    private fun realTurn(bean: ItemBannerBean){
        when(bean.goType){
            2->{
                if (TextUtils.isEmpty(bean.redirect))return
                var toUrl = bean.redirect
                // When needToken is 1, a user who is not logged in gets a LoginEvent and no page.
                // Otherwise the token is appended with & if the URL already has a query, or with ?
                // if not. For example, page?a=1 becomes page?a=1&token=… and then gains
                // &hasandroid=1.
                if (bean.needToken==1){
                    if (!isLogin()){
                        BusUtil.postEvent(LoginEvent.LoginNowEvent())
                        return
                    }
                    val token = getSharePrefrences().getString("token", "")
                    toUrl = if (bean.redirect.contains("?")) "${bean.redirect}&token=$token" else "${bean.redirect}?token=$token"
                }
                val appendUrl = if (toUrl.contains("?")) "$toUrl&hasandroid=1" else "$toUrl?hasandroid=1"
                RouteUtils.routeNavigationResult("/common/web")
                    .withString("web_url", appendUrl).navigation()
            }
            3->{
                if (TextUtils.isEmpty(bean.redirect))return
                val goIntent = Intent()
                goIntent.action = Intent.ACTION_VIEW
                goIntent.data = Uri.parse(bean.redirect)
                // When there is no foreground activity, the intent is not started.
                ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let {
                    it.startActivity(goIntent)
                }
            }
        }
    }

    override fun init(context: Context?) {
    }
}
