package cardiac.live.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.main.R

import org.greenrobot.eventbus.Subscribe

/**
 * 我的: MineEmptyFragment while logged out, MineLoginedFragment while logged in; the login state
 * is checked on every resume and on each LoginStatusEvent.
 */
class MineRootFragment : BaseFragment() {
    private var mLoginedFragment: MineLoginedFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.empty_place_holder_fragment, null)
    }

    override fun onResume() {
        super.onResume()
        showPage(isLogin())
    }

    @Subscribe
    fun loginStatusChanged(event: LoginStatusEvent) {
        showPage(event.isLogin)
    }

    private fun showPage(logined: Boolean) {
        // The logged-in page is made once and kept; a login may arrive while the screen is stopped.
        val page = if (logined) mLoginedFragment ?: MineLoginedFragment().also { mLoginedFragment = it } else MineEmptyFragment()
        childFragmentManager.beginTransaction().replace(R.id.mEmptyPlaceHolderContainer, page).commitAllowingStateLoss()
    }
}
