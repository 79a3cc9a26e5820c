/*
 * Fragment whose view is the live_online_user layout, inflated with the application context and no
 * parent, so the layout's root gets no parent-supplied layout params.
 */
package cardiac.live.com.live.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment

class LiveOnlineUserFragment() : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.live_online_user, null)
    }

}
