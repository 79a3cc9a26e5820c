/*
 * Shows one member's guard list in a paged list view that supports pull to refresh. Once the
 * activity is created, the list view gets an adapter over the list view's own items, and then the
 * first request is made. The fragment arguments "position" and "memberId" choose the request.
 * Position 0 asks UserProfileModule.getGuardedList, and any other value or missing arguments ask
 * getMineGuardList, each with the list view's current page. Each result, or null on failure, is
 * bound to the list view, which then notifies its observers.
 */
package cardiac.live.com.userprofile.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.ProfileMemberGuardAdapter
import cardiac.live.com.userprofile.bean.MemberGuardBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.binding.interfaces.BindRefreshListener

import kotlinx.android.synthetic.main.fragment_member_guard.*

import timber.log.Timber

class MemberGuardListment : BaseFragment() {
    /**
     * Inflates with the application context and no parent, and keeps the view in mRootView for
     * BaseFragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_member_guard, null)
        mRootView = view
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs before the fetch so the adapter and refresh listeners are in place when the
        // first result is bound.
        initRecycleView()
        getGuardList()
    }

    private var mAdapter: ProfileMemberGuardAdapter? = null

    /**
     * Public reload, the same as a pull-down: it resets the list view's paging, then fetches.
     */
    fun refreshList() {
        mMemberGuardList.resetPage()
        getGuardList()
    }

    private fun initRecycleView() {
        // When there are no arguments, position is null; when arguments exist without the key,
        // getInt gives 0.
        var position = arguments?.getInt("position")
        val memberId = arguments?.getString("memberId")
        val id = getSharePrefrences().getString("id", "")
        // For a memberId other than the stored "id", the adapter gets -1. For example, position 0
        // with another memberId passes -1 to setShowPosition, yet getGuardList still reads 0 and
        // requests the guarded list.
        if (memberId != id) {
            position = -1
        }
        // The adapter is built over the list view's totalList, cast to the bean item type.
        mAdapter = ProfileMemberGuardAdapter(mContext, R.layout.item_member_guard_list, mMemberGuardList.totalList as MutableList<MemberGuardBean.DataBean.ListBean>)
        mAdapter?.setShowPosition(position)
        mMemberGuardList.adapter = mAdapter
        mMemberGuardList.setOnRefresshListener(object : BindRefreshListener {
            // Fetches with the page the list view currently reports, without resetting it.
            override fun pullUpToLoadMore() {
                getGuardList()
            }

            override fun pullDownRefresh() {
                mMemberGuardList.resetPage()
                getGuardList()
            }
        })
        // A tap on the no-content view retries with the current page.
        mMemberGuardList.setNoContentClick(View.OnClickListener {
            getGuardList()

        })
    }

    private fun getGuardList() {
        val position = arguments?.getInt("position")
        val memberId = arguments?.getString("memberId")

        // Only an explicit 0 selects the guarded list; null or any other value takes the else
        // branch.
        if (position != null && position == 0) {
            // Even on failure, the list view is bound with null and notified after the optional
            // toast.
            UserProfileModule.getGuardedList(memberId, mMemberGuardList.getCurrntPage(), success = { list ->
                mMemberGuardList?.bindList(list)
                mMemberGuardList?.notifyObserverDataChanged()
            }, error = { string ->
                val context = mContext
                // No toast for "509" errors that carry an http(s) address
                if (!string.isNullOrEmpty() && (!(string?.contains("509") ?: false) || !(string?.contains("https", ignoreCase = true) ?: false) && !(string?.contains("http", ignoreCase = true) ?: false))) {
                    // The toast goes to mContext if it is an Activity; otherwise it goes to the
                    // foreground activity, if there is one, and the non-Activity context is
                    // logged.
                    if (context is Activity) {
                        ToastUtils.showToast(context, string)
                    } else {
                        val currentActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                        currentActivity?.run {
                            ToastUtils.showToast(this, string)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                    }
                }
                mMemberGuardList?.bindList(null)
                mMemberGuardList?.notifyObserverDataChanged()
            })
        } else {
            // Same success and error handling as the branch above, but the request is
            // getMineGuardList.
            UserProfileModule.getMineGuardList(memberId, mMemberGuardList.getCurrntPage(), success = { list ->
                mMemberGuardList?.bindList(list)
                mMemberGuardList?.notifyObserverDataChanged()
            }, error = { string ->
                val context = mContext
                // No toast for "509" errors that carry an http(s) address
                if (!string.isNullOrEmpty() && (!(string?.contains("509") ?: false) || !(string?.contains("https", ignoreCase = true) ?: false) && !(string?.contains("http", ignoreCase = true) ?: false))) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, string)
                    } else {
                        val currentActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                        currentActivity?.run {
                            ToastUtils.showToast(this, string)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                    }
                }
                mMemberGuardList?.bindList(null)
                mMemberGuardList?.notifyObserverDataChanged()
            })
        }
    }

}
