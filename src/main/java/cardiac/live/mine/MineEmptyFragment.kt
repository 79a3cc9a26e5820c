/*
 * Empty state for the mine screen; tapping its hint posts a LoginNowEvent on the event bus.
 */
package cardiac.live.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.main.R
import kotlinx.android.synthetic.main.mine_empty_fragment.*

class MineEmptyFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // The layout is inflated with the application context and no parent, so the container's
        // layout params are not applied.
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.mine_empty_fragment, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mEmptyHint is looked up from the view created in onCreateView, which exists by the time
        // onActivityCreated runs.
        mEmptyHint.setOnClickListener {
            BusUtil.postEvent(LoginEvent.LoginNowEvent())
        }
    }

}
