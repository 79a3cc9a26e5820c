/*
 * Reuses CircleNearByFragment's list and adapter to show the dynamics of one user, whose id
 * newInstance stores under "user_id". onActivityCreated hides locations and shows delete buttons
 * only when that id equals the "id" kept in shared preferences. requestData replaces the parent's
 * loading with a call to UserProfileApi.getSomebodyDynamicList and binds the result into the
 * mNearByRecycleView list. The comment-event handlers are overridden with @Subscribe and pass
 * straight to the parent.
 */
package cardiac.live.com.userprofile.fragment

import android.os.Bundle
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.fragment.CircleNearByFragment
import cardiac.live.com.circle.follow.bean.DynamicListBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.api.UserProfileApi
import com.binding.newbindview.BindListContentView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class MemberDynamicListFragment : CircleNearByFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mAdapter.showLocation = false
        // Delete buttons appear only when the profile being viewed belongs to the stored user.
        mAdapter.setupIsNeedShowDeleteButton(arguments!!.getString("user_id") == getSharePrefrences().getString("id", ""))
    }

    override fun requestData(isLoadFirstPageData: Boolean) {
        // The list view is looked up on every request, and view!! throws if the fragment has no
        // view yet.
        var mNearByRecycleView: BindListContentView? = view!!.findViewById<BindListContentView>(R.id.mNearByRecycleView)
        val userId = arguments!!.getString("user_id")

        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        // The parent's getTimeFromData picks the time value, depending on whether the first page
        // is wanted. The last two arguments are fixed at 1 and 10.
        api.getSomebodyDynamicList(userId, getTimeFromData(isLoadFirstPageData), 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle<DynamicListBean>(this))
                .subscribe({
                    // Only statusCode 200 binds data. Any other code binds null, the same as a
                    // network error.
                    if (it.statusCode == 200) {
                        Timber.tag("TAG")
                        Timber.d("动态获取成功")
                        mNearByRecycleView?.bindList(it.data?.list)
                    } else {
                        mNearByRecycleView?.bindList(null)
                    }
                    // Observers are notified after either branch so the list refreshes its state.
                    mNearByRecycleView?.notifyObserverDataChanged()
                }, {
                    // Errors clear the list and are only logged, with no toast.
                    mNearByRecycleView?.bindList(null)
                    mNearByRecycleView?.notifyObserverDataChanged()
                    val message = it.message
                    Timber.tag("TAG")
                    Timber.e(message)
                })
    }

    companion object {
        @JvmStatic
        fun newInstance(userId:String?)= MemberDynamicListFragment().apply {
            arguments = Bundle().also {
                it.putString("user_id",userId)
            }
        }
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
