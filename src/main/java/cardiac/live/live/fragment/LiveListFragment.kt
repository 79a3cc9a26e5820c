/*
 * Shows one category of live rooms in a two-column grid, loading pages from LiveNetModule into the
 * bind list view whose totalList is also the adapter's data. Pull-down clears and reloads, while
 * pull-up and a tap on the empty view request again. Tapping an item hands its id to
 * LiveJoinRoomHelper. For the "hotId" category, after the first page loads, up to two banner rows
 * are fetched and inserted into that same list as full-width items, and scroll state changes are
 * posted on the event bus tagged with the category id.
 */
package cardiac.live.live.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cardiac.live.adapter.LiveListAdapter
import cardiac.live.com.live.bean.LiveListBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveJoinRoomHelper
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean
import cardiac.live.com.livecardiacandroid.config.bindList
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.module.MainModule
import cardiac.live.com.main.R

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

import java.util.UUID

import kotlinx.android.synthetic.main.fragment_live_video.*

import timber.log.Timber

class LiveListFragment: BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(id: String): LiveListFragment {
            val liveVideoFragment = LiveListFragment()
            val bundle = Bundle()
            // The key "classify_id" must match getClassifyId, which force-unwraps arguments, so a
            // fragment built without this factory fails there.
            bundle.putString("classify_id", id)
            liveVideoFragment.arguments = bundle
            return liveVideoFragment
        }
    }

    private var mAdapter: LiveListAdapter?=null

    var mLiveJoinRoomHelper: LiveJoinRoomHelper?=null

    val FIXED_BANNER_POSITION = 6


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflated with the application context and no parent, so the root view is not attached
        // here.
        mRootView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_live_video, null)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helper is built before initRecycleView because the item click handler set up there
        // dereferences it with !!.
        mLiveJoinRoomHelper = LiveJoinRoomHelper(activity as BaseActivity<*>)
        initRecycleView()
        getLiveList()
    }

    fun refreshList() {
        // Clears and redraws the list before requesting, so stale rooms are gone while the new
        // first page loads.
        mLiveVideoBindList.clearData()
        mLiveVideoBindList.notifyObserverDataChanged()
        getLiveList()
    }

    private fun initRecycleView() {
        // The cast does not copy, so the adapter reads the same totalList that bindList and
        // addHotBanner change, and notify calls redraw those changes.
        mAdapter = LiveListAdapter(mLiveVideoBindList.totalList as MutableList<LiveListBean.DataBean.ListBean>)
        mLiveVideoBindList!!.setAdapter(mAdapter)
        mLiveVideoBindList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                refreshList()
            }

            override fun pullUpToLoadMore() {
                getLiveList()
            }
        })
        mLiveVideoBindList.setNoContentClick(View.OnClickListener {
            getLiveList()
        })

        // pos indexes the whole totalList, so it counts banner rows inserted by addHotBanner as
        // well as rooms.
        mAdapter!!.setItemClick { pos ->
            val it = mLiveVideoBindList.totalList[pos] as LiveListBean.DataBean.ListBean
            mLiveJoinRoomHelper!!.validateNeedPwd(it.id)
        }

        val recyclerView = mLiveVideoBindList.refreshView as RecyclerView
        val layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false )

        //横幅(类型2、3)占满两格，其余占一格
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View types 2 and 3 are the values addHotBanner passes to setFitViewType for the
                // top and second banners.
                val spanSize = when (mAdapter?.getItemViewType(position)) {
                    1 -> 1
                    2, 3 -> 2
                    else -> 1
                }
                return spanSize
            }
        }
        recyclerView.layoutManager = layoutManager

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Every non-idle state, dragging or settling, reports scrolling as true, and the
                // category id lets each receiver tell which tab moved.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//表示已经停止了
                    BusUtil.postEvent(LiveEvent.LiveScrollStateChangeEvent(false,getClassifyId()))
                } else {
                    BusUtil.postEvent(LiveEvent.LiveScrollStateChangeEvent(true,getClassifyId()))
                }
            }


        })

    }

    private fun getLiveList() {
        val classifyId = getClassifyId()
        // The page is read before the request so addBannerView gets the page that was asked for,
        // not whatever the view reports after binding.
        val currentPage = mLiveVideoBindList.currntPage
        LiveNetModule.getLiveList(classifyId,
            currentPage,
            { beans ->
                mLiveVideoBindList?.bindList(beans, true)
                mLiveVideoBindList?.notifyObserverDataChanged()
                addBannerView(classifyId,currentPage)
            }) {
            val lastContext = mContext
            // A toast is shown unless the message is null or empty, or it holds "509" together
            // with "http" or "https" in any case; failures always end by binding null.
            if (!it.isNullOrEmpty() && !(it.contains("509") && (it.contains("https",true) || it.contains("http",true)))){
                if (lastContext is Activity) {
                    ToastUtils.showToast(lastContext, it)
                } else {
                    ApplicationDelegate.delegateInstance?.getForegroundActivity()?.let { activity ->
                        ToastUtils.showToast(activity, it)
                    }
                    Timber.tag("TAG")
                        .e("context不是baseacitivyt的子类 ----$lastContext")
                }
            }
            mLiveVideoBindList?.bindList(null)
            mLiveVideoBindList?.notifyObserverDataChanged()
        }
    }



    /**
     * Runs only for "hotId" on page 1 with a non-empty list. Example: with 10 rooms and a
     * non-empty first banner, the top banner goes to index 0, so insertAfterPos becomes 7 and the
     * second banner lands after the six rooms now at indexes 1 to 6.
     */
    private fun addBannerView(classfiyId:String?,requestPage:Int){
        if(classfiyId!="hotId"){
            return
        }
        if(requestPage!=1){
            return
        }
        val totalList =mLiveVideoBindList?.totalList
        if((totalList?.size?:0)<=0){
            return
        }
        if(totalList?.size!!>0){
            MainModule.getLiveHotBanner(6,{

                addHotBanner(true,it?.data)
                //判断是否展示第二张
                var insertAfterPos = 6
                if((it?.data?.size?:0)>0){
                    insertAfterPos++
                }
                // The second banner is only requested when at least seven entries exist to place
                // it after.
                if(totalList?.size!!>=7){
                    MainModule.getLiveHotBanner(7,{
                        addHotBanner(false,it?.data,insertAfterPos)
                    }){
                        if (!it.isNullOrEmpty() && !(it.contains("509") && (it.contains("https",true) || it.contains("http",true)))){
                            ApplicationDelegate.delegateInstance?.getForegroundActivity()?.let { activity ->
                                ToastUtils.showToast(activity, it)
                            }
                            Timber.tag("TAG")
                                .e("context不是baseacitivyt的子类 ----${null}")
                        }
                    }
                }
            }){
                if (!it.isNullOrEmpty() && !(it.contains("509") && (it.contains("https",true) || it.contains("http",true)))){
                    ApplicationDelegate.delegateInstance?.getForegroundActivity()?.let { activity ->
                        ToastUtils.showToast(activity, it)
                    }
                    Timber.tag("TAG")
                        .e("context不是baseacitivyt的子类 ----${null}")
                }
            }
        }

    }
    /**
     * isTop inserts a type 2 row at insertAfterPos, which defaults to 0, the head of the list.
     * Otherwise a type 3 row goes at insertAfterPos only when the list holds seven or more
     * entries. A random UUID gives each banner row a distinct id.
     */
    fun addHotBanner(isTop:Boolean,list:List<ItemBannerBean>?,insertAfterPos:Int=0){
        if(list.isNullOrEmpty()){
            return
        }
        val totalList = mLiveVideoBindList?.totalList
        if(isTop){
            val listBean = LiveListBean.DataBean.ListBean()
            listBean.setFitViewType(2)
            listBean.setId(UUID.randomUUID().toString())
            listBean.setBannerList(list)
            totalList?.add(insertAfterPos, listBean)
        }else{
            val listBean = LiveListBean.DataBean.ListBean()
            listBean.setBannerList(list)
            listBean.setId(UUID.randomUUID().toString())
            listBean.setFitViewType(3)
            if(totalList?.size?:0==7){
                totalList?.add(insertAfterPos, listBean)
            }else if((totalList?.size?:0)>7){
                totalList?.add(insertAfterPos, listBean)
            }
        }
        // A full refresh is used because the insert shifts every later position.
        mAdapter?.notifyDataSetChanged()
    }


    private fun getClassifyId(): String? = arguments!!.getString("classify_id")
}
