/*
 * Supplies a CommonWebFragment that opens the shop index page to the login placeholder base class.
 * It listens on the bus between onCreate and onDestroy and passes only login events on.
 */
package cardiac.live.com.circle.follow.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.AbsLoginEmptyPlaceHolderFragment
import cardiac.live.com.livecardiacandroid.fragment.CommonWebFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import org.greenrobot.eventbus.Subscribe

class CirclePlaceholderWebRootFragment : AbsLoginEmptyPlaceHolderFragment() {
    override fun createFragment(): Fragment {
        return CommonWebFragment().also {
            it.isNeedRefresh = true
            val bundle = Bundle()
            // The URL joins the web prefix, the shopIndex path, the stored token and hasandroid=1.
            // The token is read when createFragment runs, so a token saved later is not picked up
            // by a fragment that already exists. If no token is stored, the value after token= is
            // empty.
            bundle.putString("web_url",
                             NetConstant.getWebPrefix() + "shopIndex?token=${getSharePrefrences().getString("token", "")}&hasandroid=1")
            it.arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }


    @Subscribe
    fun changeLoginStatus(event: LoginStatusEvent) {
        // Logout events are dropped here, as in the dynamic placeholder.
        if (event.isLogin) {
            receiveLoginSuccessEvent(event)
        }
    }
}
