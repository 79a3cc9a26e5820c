/*
 * Shows one category of short videos as a paged, refreshable list, taking the category id from the
 * classify_id argument that newInstance sets. onActivityCreated first attaches the adapter and the
 * refresh, retry and click callbacks to the list view, then starts the first load. Each load asks
 * ShortVideoModule for the list view's current page and hands the result to
 * requestShortVideoSuccess or requestShortVideoFailed. Both of these bind into the list view and
 * notify its observers. Item clicks open the detail route with the whole loaded list, and the open
 * members let subclasses replace loading, paging or navigation.
 */
package cardiac.live.live.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.adapter.ShortVideoListAdapter
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.bindList
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

import kotlinx.android.synthetic.main.fragment_short_video.view.*

import timber.log.Timber

/**
 * desc   : 短视频fragment
 */
open class ShortVideoFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        mRootView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_short_video, null)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecycleView()
        getShortVideoList()
    }

    /**
     * Set in initRecycleView; the item click listener registered there dereferences it with !!.
     */
    private var mAdapter: ShortVideoListAdapter? = null
    /** The list in mRootView, which BaseFragment holds as nullable. */
    private val View?.mShortVideoList: BindListContentView get() = this!!.findViewById(R.id.mShortVideoList)

    /**
     * 初始化视频播放列表
     */
    private fun initRecycleView() {
        // The adapter is built over the list view's totalList, the same source the click handler
        // indexes by position.
        mAdapter = ShortVideoListAdapter(R.layout.item_short_video, mRootView.mShortVideoList.totalList as MutableList<ShortVideoBean.DataBean.ListBean>)
        mRootView.mShortVideoList.setAdapter(mAdapter)

        mRootView.mShortVideoList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // A pull-down resets the page before fetching. A pull-up and the no-content retry
                // fetch with whatever page the list view currently holds.
                mRootView.mShortVideoList.resetPage()
                getShortVideoList()
            }

            override fun pullUpToLoadMore() {
                getShortVideoList()
            }
        })

        //错误视图点击回调重新加载数据
        mRootView.mShortVideoList.setNoContentClick { getShortVideoList() }

        // The tapped item is read from totalList at the adapter position, and the classify_id
        // argument must be present for arguments!! to succeed.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            goToDetail(position, arguments!!.getString("classify_id"), mRootView.mShortVideoList.totalList[position] as ShortVideoBean.DataBean.ListBean,
                    mRootView.mShortVideoList.totalList as MutableList<ShortVideoBean.DataBean.ListBean>)
        }
    }

    /**
     * 跳到详情
     */
    open fun goToDetail(position: Int, classifyId: String?, item: ShortVideoBean.DataBean.ListBean, totalList: List<ShortVideoBean.DataBean.ListBean>) {
            // The full loaded list travels as a single JSON string, together with the tapped
            // position, the category and the list view's current page.
            RouteUtils.routeNavigationResult("/shortvideo/detail")
                    .withString("video_list", GsonUtil.toJsonStr(totalList))
                    .withInt("show_position", position)
                    .withString("classify_id", classifyId)
                    .withInt("current_page_str",mRootView.mShortVideoList.currntPage)
                    .withString("video_detail_id",item.dynamicVideoId).navigation()

    }

    /**
     * 获取当前的分页数
     */
    open fun getCurrentPage():Int{
        return mRootView.mShortVideoList.currntPage
    }
    /**
     * The property's default getter would have the same JVM signature as getCurrentPage(), so it
     * is renamed. Reading it calls the open function, so a subclass override is honored.
     */
    @get:JvmName("currentPageBridge") val currentPage: Int get() = getCurrentPage()


    /**
     * 获取短视频列表
     */
    open fun getShortVideoList() {
        // This requires the fragment's arguments to carry classify_id, as newInstance sets up;
        // with no arguments bundle, this line throws.
        val category: String = arguments!!.getString("classify_id")
        ShortVideoModule.getShortVideoListByCategory(mRootView.mShortVideoList.getCurrntPage(), category, { data ->
            requestShortVideoSuccess(data)
        }, {
            message ->
            requestShortVideoFailed(message)
        } )
    }

    /**
     * 请求数据失败
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun requestShortVideoFailed(message:String?){
        // Example for the check below: a message "code 509" with no URL is still shown, while an
        // empty or null message never produces a toast.
        val context = mContext
        // messages carrying a 509 code together with a URL are not shown to the user
        if (!message.isNullOrEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
            // A toast needs an Activity context. Otherwise the application delegate's foreground
            // activity is used if one exists, and this else branch logs an error whether or not a
            // toast was shown.
            if (context != null && context is Activity){
                ToastUtils.showToast(context,message)
            }else{
                val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (foregroundActivity != null) {
                    ToastUtils.showToast(foregroundActivity,message)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        }

        // This runs on every failure, toast or not, binding null so the list view is still updated
        // and its observers notified.
        mRootView.mShortVideoList?.bindList(null)
        mRootView.mShortVideoList?.notifyObserverDataChanged()
    }

    /**
     * 短视频数据请求成功
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun requestShortVideoSuccess(list: List<ShortVideoBean.DataBean.ListBean>?){
        mRootView.mShortVideoList?.bindList(list, true)
        mRootView.mShortVideoList?.notifyObserverDataChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(id:String):ShortVideoFragment{
            val fragment = ShortVideoFragment()
            val bundle = Bundle()
            bundle.putString("classify_id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
