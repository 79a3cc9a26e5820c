/*
 * Placeholder shown to logged-out users: a hint text that posts a LoginNowEvent through BusUtil
 * when tapped.
 */
package cardiac.live.com.livecardiacandroid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

class LoginEmptyFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val container = View.inflate(
            ApplicationDelegate.INSTANCE, R.layout.login_empty_fragment, null
        )
        return container
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is attached here because view is only available once onCreateView has
        // returned.
        view!!.findViewById<TextView>(R.id.mLoginEmptyHint).setOnClickListener {
            BusUtil.postEvent(
                LoginEvent.LoginNowEvent()
            )
        }
    }
}
