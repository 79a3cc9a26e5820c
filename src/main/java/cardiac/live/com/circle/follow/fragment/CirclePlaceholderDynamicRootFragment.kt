/*
 * Supplies CircleDynamicRootFragment to the login placeholder base class through createFragment.
 * It listens on the bus from onCreate to onDestroy so it can pass login events to the base class.
 */
package cardiac.live.com.circle.follow.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.AbsLoginEmptyPlaceHolderFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import org.greenrobot.eventbus.Subscribe

class CirclePlaceholderDynamicRootFragment : AbsLoginEmptyPlaceHolderFragment() {
    override fun createFragment(): Fragment {
        return CircleDynamicRootFragment()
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
        // Logout events are ignored, so only a successful login reaches receiveLoginSuccessEvent.
        if (event.isLogin) {
            receiveLoginSuccessEvent(event)
        }
    }
}
