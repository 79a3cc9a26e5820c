/*
 * Supplies CircleSquareRootFragment to the login placeholder base class. It stays registered on
 * the bus from onCreate to onDestroy so it can pass login status changes to the base class.
 */
package cardiac.live.com.circle.follow.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.AbsLoginEmptyPlaceHolderFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import org.greenrobot.eventbus.Subscribe

class CirclePlaceholderSquareRootFragment : AbsLoginEmptyPlaceHolderFragment() {
    override fun createFragment(): Fragment {
        return CircleSquareRootFragment()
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
        // Unlike the dynamic and web placeholders, this one passes on every LoginStatusEvent,
        // including those with isLogin false.
        receiveLoginSuccessEvent(event)
    }
}
