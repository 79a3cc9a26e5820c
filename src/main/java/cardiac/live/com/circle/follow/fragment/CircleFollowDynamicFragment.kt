/*
 * Shows the followed users' dynamics as a paged list: a BindListContentView holds the items,
 * NearByAdapter renders them, and requestData fetches pages of 10 that are bound back into that
 * view. Paging is by time: the first page asks with the current time, and each later page asks
 * with the createDate of the last item already loaded. Comment add and delete events from the
 * event bus find the matching dynamic in the same list, change its comment count in place and
 * refresh that row. The event handlers and every request callback reach the list through view!!,
 * so they depend on the view existing.
 */
package cardiac.live.com.circle.follow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.adapter.NearByAdapter
import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.bean.DynamicListBean
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

/**
 * 关注－－动态列表
 */
class CircleFollowDynamicFragment : BaseFragment() {
    /**
     * Built in initRecycleView over the view's totalList, and used by
     * findDynamicChangeCommentCount to refresh a single row.
     */
    private var mAdapter: NearByAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflated with the application context and no parent; the root is kept in mRootView from
        // BaseFragment.
        mRootView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.circle_followdynamic_fragment, null)
        return mRootView
    }

    override fun onDestroyView() {
        BusUtil.unRegiste(this)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered each time the view is (re)created and unregistered in onDestroyView, so
        // comment events only arrive while the view exists. The handlers call view!! and depend
        // on this pairing.
        BusUtil.registe(this)
        // Must run before requestData, because getTimeFromData reads totalList through the view
        // that this setup uses.
        initRecycleView()

        requestData()
    }

    private fun initRecycleView() {
        /* 设置动态显示数据*/
        mAdapter = NearByAdapter(activity, R.layout.item_nearby, view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle).totalList as MutableList<DynamicListBean.DataBean.ListBean>).apply {
            // 跟随动态不显示位置信息
            isShowLocation = false
        }
        // The adapter is attached to the same list view whose totalList it was built over.
        view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle)!!.adapter = mAdapter

        view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle).setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // The page is reset first, so the refresh fetches from the current time again
                // rather than continuing from the last item.
                view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle).resetPage()
                requestData()

            }

            override fun pullUpToLoadMore() {
                // false makes getTimeFromData use the last loaded item's createDate as the paging
                // cursor.
                requestData(false)
            }
        })
        //绑定没网络和没有内容时，点击重新请求数据
        view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle).setNoContentClick(View.OnClickListener {
            // Retrying after an empty or failed load uses the default and asks for the first page.
            requestData()
        })
    }

    /**
     * On status 200 it binds bean.data?.list; on any other status, or on a stream error, it binds
     * null instead. Either way it then calls notifyObserverDataChanged.
     */
    fun requestData(isLoadFirstPageData: Boolean = true) {
        RetrofitManager.retrofit.create(CircleApi::class.java)
                .getFollowedDynamicList(getTimeFromData(isLoadFirstPageData), 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this@CircleFollowDynamicFragment))
                .subscribe({ bean ->
                    if (bean.statusCode == 200) {
                        Timber.tag("TAG").d("动态获取成功")
                        // If data or list is null, this behaves the same as the non-200 branch.
                        view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle)?.bindList(bean.data?.list)
                    } else {
                        view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle)?.bindList(null)
                    }
                    view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle)?.notifyObserverDataChanged()
                }, { e ->
                    view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle)?.bindList(null)
                    view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle)?.notifyObserverDataChanged()
                    Timber.tag("TAG").e(e.message)
                })
    }

    /**
     *根据 当前列表
     * 1、如当前没有值，就取当前最新的时间
     * 2、如当前列表有值，就去当前列表最后那一条数据的时间
     */
    private fun getTimeFromData(loadFirstPageData: Boolean): Long {
        //当依然没有数去数据，就直接用当前时间
        if (view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle).totalList.isEmpty() || loadFirstPageData) {
            // Both a first-page request and an empty list use the current time, so pull-up on an
            // empty list acts like a refresh.
            return TimeUtil.getNowTime()
        }
        // For example, if the last loaded item has createDate 1000, the next page is requested
        // with 1000.
        return (view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle).totalList.last() as DynamicListBean.DataBean.ListBean).createDate
    }

    /**
     * 动态id 找到并且改变评论数
     */
    private fun findDynamicChangeCommentCount(dynamicId: String, commentChange: Int) {
        val dynamicList = view!!.findViewById<BindListContentView>(R.id.mCircleDynamicRecycle).totalList as MutableList<DynamicListBean.DataBean.ListBean>
        dynamicList
                .firstOrNull { it.id == dynamicId }
                ?.run {
                    // If no item has this id, firstOrNull returns null and nothing changes.
                    // Otherwise the item is changed in place, with no new request.
                    commentNum += commentChange
                    val dynamicIndex = dynamicList.indexOf(this)
                    // indexOf finds the position of the item just changed, so only that row is
                    // redrawn.
                    mAdapter!!.notifyItemChanged(dynamicIndex)
                }
    }

    /**
     * 删除评论成功 --- 对应动态评论数减少
     */
    @Subscribe
    fun deleteCommentSuccess(event: CircleEvent.DeleteCommentSuccessEvent) {
        // A deleted comment lowers the count by one, and nothing more is checked.
        findDynamicChangeCommentCount(event.dynamicId, -1)
    }

    /**
     * 添加评论成功 --- 对应动态评论数增加
     */
    @Subscribe
    fun addCommentSuccess(event: CircleEvent.AddCommentSuccessEvent) {
        // An added comment raises the count by one on the matching dynamic.
        findDynamicChangeCommentCount(event.dynamicId, 1)
    }

}
