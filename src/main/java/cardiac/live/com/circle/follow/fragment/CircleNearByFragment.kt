/*
 * Shows a paged list of dynamic posts whose source is picked by the "type" argument: 1 loads hot
 * posts, 2 new posts and 3 followed posts. The list view's totalList is both the adapter's backing
 * list and the store that paging and comment updates read. Each load asks for the list view's
 * current page, and the callbacks bind the result and notify the view. Bus events for added or
 * deleted comments change the matching post's count in place.
 */
package cardiac.live.com.circle.follow.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.adapter.NearByAdapter
import cardiac.live.com.circle.follow.bean.DynamicListBean
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.mvp.model.CircleRequestModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.bindList
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.binding.interfaces.BindNetAdapter
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

import kotlinx.android.synthetic.main.circle_nearyby_fragment.*

import org.greenrobot.eventbus.Subscribe

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

open class CircleNearByFragment : BaseFragment() {

    /**
     * Set in initRecycleView, which onActivityCreated calls before the first request, so it must
     * not be read earlier.
     */
    protected lateinit var mAdapter: NearByAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val layoutId = R.layout.circle_nearyby_fragment
        mRootView = View.inflate(ApplicationDelegate.INSTANCE, layoutId, null)
        return mRootView
    }

    override fun onDestroyView() {
        BusUtil.unRegiste(this)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered each time the view is (re)created and unregistered in onDestroyView, so
        // comment events only reach this fragment while mNearByRecycleView exists.
        BusUtil.registe(this)
        initRecycleView()
        requestData()
    }


    /**
     * Gives the time the followed request pages from. If the list is empty or a first page is
     * wanted, it returns the current time. Otherwise it returns the last loaded item's createDate,
     * so a pull-up continues after the items already shown.
     */
    open fun getTimeFromData(loadFirstPageData: Boolean): Long {
      return  if (mNearByRecycleView.totalList.isEmpty() || loadFirstPageData) {
            TimeUtil.getNowTime()
        } else {
            val totalList = mNearByRecycleView.totalList
            (totalList.last() as DynamicListBean.DataBean.ListBean).createDate
        }
    }

    protected open fun initRecycleView() {

        // The adapter is handed totalList itself, so whatever bindList puts there is what the
        // adapter shows.
        mAdapter = NearByAdapter(activity as Context, R.layout.item_nearby, mNearByRecycleView.totalList as MutableList<DynamicListBean.DataBean.ListBean>)
        mNearByRecycleView.setAdapter(mAdapter)
        mNearByRecycleView.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // resetPage runs before requestData so that currntPage, read inside requestData,
                // is already reset.
                mNearByRecycleView.resetPage()
                requestData()
            }

            override fun pullUpToLoadMore() {
                // Passing false makes getTimeFromData use the last item's createDate instead of
                // now.
                requestData(false)
            }

        })
        mNearByRecycleView.setNoContentClick(View.OnClickListener { requestData() })
    }


    /**
     * Only the first item whose id matches is changed, and nothing happens if no item matches. For
     * example, a commentNum of 5 becomes 6 on an add and 4 on a delete. Only that row is redrawn.
     */
    private fun findDynamicChangeCommentCount(dynamicId: String, count: Int) {
        val list = mNearByRecycleView.totalList as MutableList<DynamicListBean.DataBean.ListBean>
        list?.run {
            firstOrNull { it.id == dynamicId }?.let {
                it.commentNum += count
                val indexOf = indexOf(it)
                mAdapter.notifyItemChanged(indexOf)
            }
        }
    }

    fun refresh() {
        mNearByRecycleView.resetPage()
        requestData()
    }


    /**
     * On success the returned list is bound. On error null is bound and the message is logged, so
     * the view can show its empty state.
     */
    protected open fun requestData(isLoadFirstPageData: Boolean = true) {
        val success: (List<DynamicListBean.DataBean.ListBean>?) -> Unit = {
            mNearByRecycleView?.bindList(it, true)
            mNearByRecycleView?.notifyObserverDataChanged()
        }
        val error: (String?) -> Unit = {
            (mNearByRecycleView)?.bindList(null)
            (mNearByRecycleView)?.notifyObserverDataChanged()
            Timber.tag("TAG").e(it)
        }

        // If the argument is missing or not 1–3, the when matches nothing and no request is sent.
        // Each branch asks for 10 items per page. The time is computed for every type but only
        // type 3 uses it.
        val type = arguments?.getInt("type")
        val timeFromData = getTimeFromData(isLoadFirstPageData)
        when (type) {
            1 -> {
                CircleRequestModule.getHotDynamic(mNearByRecycleView.currntPage, 10, success, error)
            }
            2 -> {
                CircleRequestModule.getNewDynamic(mNearByRecycleView.currntPage, 10, success, error)
            }
            3 -> {
                CircleRequestModule.getFollowedDynamic(timeFromData, mNearByRecycleView.currntPage, 10, success, error)
            }
        }


    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = CircleNearByFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }


    /**
     * A deleted comment lowers the count by one and an added comment raises it by one.
     */
    @Subscribe
    open fun deleteCommentSuccess(event: CircleEvent.DeleteCommentSuccessEvent) {
        findDynamicChangeCommentCount(event.dynamicId, -1)
    }

    @Subscribe
    open fun addCommentSuccess(event: CircleEvent.AddCommentSuccessEvent) {
        findDynamicChangeCommentCount(event.dynamicId, 1)
    }


}
