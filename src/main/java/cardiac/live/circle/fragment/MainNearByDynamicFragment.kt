/*
 * Reuses the nearby feed screen but loads its list from CircleRequestModule.getMainDynamic, ten
 * items per request, and turns on location display in the adapter. Both request outcomes rebind
 * the list view and notify its observers. The comment event handlers are overridden with
 * @Subscribe only to hand each event to the parent.
 */
package cardiac.live.circle.fragment

import android.os.Bundle
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.fragment.CircleNearByFragment
import cardiac.live.com.circle.follow.mvp.model.CircleRequestModule
import cardiac.live.com.userprofile.R
import com.binding.newbindview.BindListContentView
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class MainNearByDynamicFragment : CircleNearByFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super.onActivityCreated, so the parent's adapter setup happens before the
        // location flag is set.
        mAdapter.isShowLocation = true
    }

    override fun requestData(isLoadFirstPageData: Boolean) {
        val mNearByRecycleView: BindListContentView = view!!.findViewById<BindListContentView>(R.id.mNearByRecycleView)
        // The time cursor comes from getTimeFromData, chosen by whether the first page is being
        // loaded.
        CircleRequestModule.getMainDynamic(getTimeFromData(isLoadFirstPageData),
            10,
            { moments ->
                mNearByRecycleView.bindList(moments)
                mNearByRecycleView.notifyObserverDataChanged()
            },
            { msg ->
                mNearByRecycleView.bindList(null)
                mNearByRecycleView.notifyObserverDataChanged()
                Timber.tag("TAG")
                Timber.e(msg)
            })
    }

    @Subscribe
    override fun deleteCommentSuccess(event: CircleEvent.DeleteCommentSuccessEvent) {
        super.deleteCommentSuccess(event)
    }

    @Subscribe
    override fun addCommentSuccess(event: CircleEvent.AddCommentSuccessEvent) {
        super.addCommentSuccess(event)
    }
}
