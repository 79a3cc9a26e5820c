/*
 * Shows a paged two-column grid of entries whose source depends on the "type" argument, reloading
 * on pull-down, pull-up, an empty-state click or refreshData. initRecycle hands the adapter the
 * list view's total list, so rows added there later show up through the adapter. getLoveList picks
 * a MainModule request by type and binds the result. For type 2, a first page that returned
 * entries also fetches a banner, which is inserted as a full-width row. Image loading is paused
 * while the grid scrolls.
 */
package cardiac.live.makefriends.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cardiac.live.adapter.MainLoveListAdapter
import cardiac.live.bean.MainLoveBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BannerBean
import cardiac.live.com.livecardiacandroid.config.bindList
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R
import cardiac.live.module.MainModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.bumptech.glide.Glide

import java.util.UUID

import kotlinx.android.synthetic.main.main_love_list_fragment.*

import timber.log.Timber

class MainLoveListFragment : BaseFragment() {

    private var mAdapter: MainLoveListAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int): MainLoveListFragment {
            return MainLoveListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.main_love_list_fragment, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecycle()
        getLoveList()
    }

    /**
     * The view is emptied and redrawn before the request, so old rows are not shown while the
     * reload runs.
     */
    override fun refreshData() {
        Timber.tag("LoginStatusEvent").d("MainLoveListFragment refreshData")
        mLoveListView.clearData()
        mLoveListView.notifyObserverDataChanged()
        getLoveList()
    }

    private fun initRecycle() {

        // If there are no arguments, this is null and the adapter gets a null type.
        val type = arguments?.getInt("type")

        // The adapter is given the list view's own total list. addHotBanner inserts into that same
        // list and then notifies the adapter.
        mAdapter = MainLoveListAdapter(this, mContext, mLoveListView.getTotalList() as MutableList<MainLoveBean.DataBean.ListBean>).apply {
            this.type = type
        }

        mLoveListView!!.adapter = mAdapter
        mLoveListView.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Pull-down resets the page before fetching, while pull-up fetches with whatever
                // page the view currently holds.
                mLoveListView.resetPage()
                getLoveList()
            }

            override fun pullUpToLoadMore() {
                getLoveList()
            }
        })
        mLoveListView.setNoContentClick {
            getLoveList()
        }

        (mLoveListView.refreshView as RecyclerView).apply {
            val gridLayoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
            // Rows with view type 3, which addHotBanner creates, span both columns, and every
            // other row takes one of the two. For example, six entries fill three rows in pairs,
            // and a banner at index 6 fills the fourth row alone.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = mAdapter?.getItemViewType(position)
                    // banner items take the whole row
                    return when (viewType) {
                        1 -> 1
                        3 -> 2
                        else -> 1
                    }
                }
            }
            layoutManager = gridLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Glide requests resume only when scrolling stops and are paused while
                    // dragging or settling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(mLocalFragment).resumeRequests()
                    } else {
                        Glide.with(mLocalFragment).pauseRequests()
                    }
                }
            })
        }

    }

    private fun getLoveList() {
        val type = arguments?.getInt("type")

        // The page is read before the request so the success callback checks the page that was
        // actually requested.
        val page = mLoveListView.currntPage
        Timber.tag("TAG").d("successCall page: ${page}")
        val successCall: (MutableList<MainLoveBean.DataBean.ListBean>?) -> Unit = { list ->
            Timber.tag("TAG").d("successCall size: ${list?.size}")
            var tmp = mLoveListView?.bindList(list, true)
            mLoveListView?.notifyObserverDataChanged()
            addBannerView(type, page)

        }
        // In every error case, including an empty message, null is bound and the view is notified.
        val errorCall: (String?) -> Unit = { error ->
            var context = mContext
            if(!error.isNullOrEmpty()) {
                // 509 errors that carry a URL are not shown to the user
                if(!(error?.contains("509") == true && ( error?.contains("https", true) == true || error?.contains("http", true) == true ))) {
                    if(context != null && context is Activity) {
                        ToastUtils.showToast(context, error)
                    } else {
                        // When mContext is not an Activity, the toast falls back to the foreground
                        // activity, if there is one.
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let {
                            ToastUtils.showToast(it, error)
                        }

                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }


            mLoveListView?.bindList(null)
            mLoveListView?.notifyObserverDataChanged()
        }

        // Type 1 loads the hot list, and type 2, any other value or null loads the new list.
        when (type) {
            1 -> {
                //靓聊
                MainModule.getLoveHotList(page, successCall ,errorCall)
            }
            2 -> {
                //最新
                MainModule.getLoveNewList(page, successCall, errorCall)
            }
            else -> {
                //综合
                MainModule.getLoveNewList(page, successCall, errorCall)
            }
        }

    }

    /**
     * A banner is requested only for type 2, only on page 1, and only when the list already holds
     * at least one entry.
     */
    private fun addBannerView(type: Int?, page: Int) {
        when(type) {
            2 -> {
                if(page != 1)
                    return
                if(mLoveListView?.totalList?.size ?: 0 <= 0 )
                    return

                // Banner errors are only logged and never change the list.
                CommonRequestModule.getBannerList(9, {
                    addHotBanner(it)
                }, {
                    Timber.tag("TAG").d(it)
                })
            }
        }

    }

    /**
     * With exactly six entries the banner is appended; with more it is inserted at index 6 as the
     * seventh row; with fewer it is not added. The adapter is notified even when nothing was
     * inserted.
     */
    private fun addHotBanner(bannerBean: BannerBean?) {

        val list = mLoveListView?.totalList
        if(!bannerBean?.data.isNullOrEmpty()) {
            val bannerListBean = MainLoveBean.DataBean.ListBean()
            bannerListBean.bannerList = bannerBean?.data
            // A random id gives each banner row a unique id.
            bannerListBean.id = UUID.randomUUID().toString()
            bannerListBean.fitViewType = 3
            if(list?.size ?: 0 == 6)
                list?.add(bannerListBean)
            else if(list?.size ?: 0 > 6)
                list?.add(6, bannerListBean)
        }
        mAdapter?.notifyDataSetChanged()
    }

}
