/*
 * Hosts one child fragment and swaps it between a login prompt and the real content, depending on
 * login state. Each onResume checks isLogin() and replaces whatever sits in
 * mEmptyPlaceHolderContainer, so the choice is made again whenever the fragment returns to the
 * foreground. receiveLoginSuccessEvent does the same swap, but driven by the event's flag.
 * Subclasses supply the content through createFragment, which getFragment calls lazily and caches
 * in mFragment. One content instance is therefore reused across swaps, while a new
 * LoginEmptyFragment is built each time.
 */
package cardiac.live.com.livecardiacandroid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent

abstract class AbsLoginEmptyPlaceHolderFragment : BaseFragment() {

    abstract fun createFragment(): Fragment

    /**
     * Cached content fragment; it stays null until the first swap that happens while logged in.
     */
    var mFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val container = View.inflate(
            ApplicationDelegate.INSTANCE,
            R.layout.empty_place_holder_fragment,
            null
        )
        return  container
    }

    override fun onResume() {
        super.onResume()
        val beginTransaction = childFragmentManager.beginTransaction()
        if (!isLogin()) {
            beginTransaction.replace(
                R.id.mEmptyPlaceHolderContainer,
                LoginEmptyFragment()
            )
        } else {
            beginTransaction.replace(R.id.mEmptyPlaceHolderContainer, getFragment())
        }
        beginTransaction.commit()
    }

    private fun getFragment(): Fragment {
        if (mFragment == null) {
            mFragment = createFragment()
        }
        return mFragment as Fragment
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun receiveLoginSuccessEvent(event: LoginStatusEvent) {
        if (event.isLogin) {
            childFragmentManager.beginTransaction()
                .replace(R.id.mEmptyPlaceHolderContainer, getFragment()).commit()
        } else {
            childFragmentManager.beginTransaction()
                .replace(R.id.mEmptyPlaceHolderContainer, LoginEmptyFragment()).commit()
        }
    }
}
