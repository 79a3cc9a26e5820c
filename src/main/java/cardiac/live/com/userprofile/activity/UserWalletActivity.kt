/*
 * Shows the user's wallet and links out to related screens. On each resume it fetches the balance
 * and writes the two amounts, rounded to two decimals, into the layout. The header's right icon
 * opens a web page for usage detail. A button opens a web page whose URL carries the stored login
 * token. Recharge and withdrawal open their own routes, and fetch errors pass through a toast
 * helper that drops empty messages and 509 errors that contain a link.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.WalletBalanceBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route

import java.math.BigDecimal

import timber.log.Timber

@Route(path = "/userinfo/wallet")
class UserWalletActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int {
        return R.layout.user_wallet
    }

    override fun init() {
        mHeadView!!.setCenterTitle("我的钱包")
        mHeadView!!.setBackgroundColor(Color.WHITE)
        // This opens the shared web route with a URL that `getFunctionWebUrl` builds from the
        // "useDetail" key.
        mHeadView!!.setRightImage(R.drawable.wallet_icon_nav_order, View.OnClickListener {
            RouteUtils.routeNavigationResult("/common/web")
                    .withString("web_url", getFunctionWebUrl("useDetail"))
                    .navigation()
        })
        val textView = findViewById<TextView>(R.id.mBtnSecretsMoney)
        textView.setOnClickListener {
            val webPrefix = NetConstant.webPrefix
            // If no token is stored, the empty default gives a URL ending in
            // "token=&hasandroid=1".
            val token = getSharePrefrences().getString("token", "")
            // The result is the web prefix followed by
            // "makeMoneyCheats?token=<token>&hasandroid=1", and the token is inserted without URL
            // encoding.
            val url = webPrefix + "makeMoneyCheats?" + "token=$token&hasandroid=1"
            RouteUtils.routeNavigationResult("/common/web")
                    .withString("web_url", url)
                    .navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in `onResume` refreshes the amounts every time the screen comes back to the
        // foreground, not only when it is first created.
        getWalletInfo()
    }

    private fun getWalletInfo() {
        UserProfileModule.getWalletBalance(success = {
            displayInfo(it)
        }, error = {
            toast(mContext!!, it)
        })
    }

    private fun displayInfo(t: WalletBalanceBean.DataBean?) {
        // A null data bean leaves the views as they were.
        t ?: return

        val textView = findViewById<TextView>(R.id.mWalletProfit)
        // Rounds half-up to two places and then goes back through double, so trailing zeros are
        // lost: 3.456 shows "3.46", but 2.5 shows "2.5", not "2.50".
        textView.text = BigDecimal(t.earnValue.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()

        val textView1 = findViewById<TextView>(R.id.mWalletLeftMoney)
        textView1.text = BigDecimal(t.throbValue.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
    }


    /**
     * The view argument is not read, and navigation goes by route path only.
     */
    fun recharge(v: View?) {
        RouteUtils.routeNavigation("/userinfo/recharge")
    }

    fun withdrawalCash(v: View?) {
        RouteUtils.routeNavigation("/userinfo/withdrawal")
    }

    // Shows a toast unless the message is empty or a 509 error carrying a link
    private fun toast(context: Context?, msg: String?) {
        if (msg == null || msg.isEmpty()) {
            return
        }
        // This is the same filter the report screen uses, so a 509 error whose text contains a
        // link never reaches the user.
        if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
            return
        }
        if (context is Activity) {
            ToastUtils.showToast(context, msg)
        } else {
            // A non-Activity context falls back to whatever activity is in front, and an error is
            // logged either way.
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, msg)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }
}
