/*
 * Implements the user-profile service that ARouter registers under the given path, so callers
 * reach it through IUserProfileProvider. Most methods pass their success and error callbacks
 * straight to UserProfileModule. selfApprove builds a web address and opens the common web route,
 * and bindPhone shows a dialog instead.
 */
package cardiac.live.com.userprofile.provider

import android.content.Context

import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.provider.IUserProfileProvider
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.login.view.BindPhoneDialog
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route

import timber.log.Timber

@Route(path = "/userProfileService/userProfileProvider")
class ImlUserProfileProvider: IUserProfileProvider {

    override fun selfApprove(context: Context) {
        //实名认证
        var webPrefix= NetConstant.getWebPrefix()
        // If no token is stored, the default empty string is used, so the URL is still built, just
        // with an empty token value.
        val token = getSharePrefrences().getString("token","")
        val url =webPrefix+"realNameFristStep?token="+token+"&hasandroid=1&has_1v1=1"
        //日志中不输出token
        var str = "打印加载地址:" + webPrefix + "realNameFristStep?token=***&hasandroid=1&has_1v1=1";
        Timber.tag("TAG").d(str);
        // The full URL, real token included, goes to the web route as the "web_url" extra, while
        // only the masked copy was logged.
        RouteUtils.routeNavigationResult("/common/web")
                .withString("web_url", url)
                .navigation()
    }

    override fun init(context: Context?) {

    }

    override fun readSystemMsg(success: () -> Unit, error: (String?) -> Unit) {
        UserProfileModule.readSystemMsg(success,error)
    }

    override fun getUnreadSystemMsg(success: (Int?) -> Unit, error: (String) -> Unit) {
        UserProfileModule.getSystemMsgUnreadSize(success,error)
    }

    override fun bindPhone(mContext: Context, ondismiss: () -> Unit) {
        BindPhoneDialog(mContext).let {
            it.show()
            it.mDismiss = ondismiss
        }
    }

    override fun getAccountBindStatus(success: (phone: String?, wechat: String?) -> Unit) {
        UserProfileModule.getAccountBindStatus({
            // If the result itself is null, both values reach success as null.
            success(it?.phone,it?.wechatId)
        },{

        })
    }
}
