/*
 * Shows a paged list of music entries fetched through ShortVideoModule in a BindMenuListView,
 * where a left swipe on a row reveals a single delete button. onCreateView inflates the layout,
 * wires the adapter, swipe menu and refresh listeners, then requests the first page. A successful
 * request binds the returned list, and a failed one binds null and may show a toast. Pull-down,
 * load-more, a tap on the empty view and a RefreshMusicListEvent from the event bus all re-request
 * at the page mBindList reports, reusing the last keywords. Pull-down and the event reset that
 * page first.
 */
package cardiac.live.com.shortvideo.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.SVMusicRecommondListAdapter
import cardiac.live.com.shortvideo.bean.SVMusicBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuCreator
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindMenuListView
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

open class SVMusicHistoryListFragment : BaseFragment() {

    /**
     * Set in onCreateView; the methods below dereference it with !!, so they need the view to
     * exist first.
     */
    var mBindList: BindMenuListView? = null
    private var mAdapter:SVMusicRecommondListAdapter?= null
    /**
     * Keywords of the most recent request, replayed by pull-down, load-more and empty-view taps.
     */
    private var mKeywords: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unRegiste in onDestroy, so refreshResult receives events for the fragment's
        // whole lifetime.
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.sv_music_history_list, null)
        mBindList = view.findViewById(R.id.mSVMusicMenuList)
        //初始化
        init(view)
        //获取数据
        getMusicList()

        return view
    }


    /**
     * Reads the page counter that getMusicList sends to the module.
     */
    open fun getCurrentPage(): Int {
        return mBindList!!.currntPage
    }

    /**
     * 获取音乐数据
     */
    open fun getMusicList(keywords: String? = "") {
        // Stored before the request so later reloads repeat the same query; the bare call in
        // onCreateView resets it to the default "".
        mKeywords = keywords
        ShortVideoModule.getMusicHistoryList(mBindList!!.currntPage, keywords,
                { list -> getMusicSuccess(list) }, { s -> getMusicFailed(s) })

    }

    open fun getMusicFailed(message: String?){
        // Clears the bound data the same way the delete handler does when the list becomes empty.
        mBindList!!.bindList(null)
        mBindList!!.notifyObserverDataChanged()
        //跳过包含链接的509错误
        val context = mContext
        if (!message.isNullOrEmpty() && !(message!!.contains("509") && (message.contains("https",true) || message.contains("http", true)))) {
            // Prefers the fragment's own context when it is an Activity, else the delegate's
            // foreground activity; with neither, the message is only logged.
            if (context != null && context is Activity) {
                ToastUtils.showToast(context, message)
            } else {
                var currentActivity: Activity? = null
                ApplicationDelegate.delegateInstance?.let{
                    currentActivity = it.foregroundActivity
                }
                if (currentActivity != null) {
                    ToastUtils.showToast(currentActivity!!, message)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----$context")
            }
        }
    }

    open fun getMusicSuccess(list: List<SVMusicBean.DataBean.SVMusicListBean>?){
        mBindList!!.bindList(list);
        mBindList!!.notifyObserverDataChanged();
    }

    private fun init(view: View) {
        //初始化滑动菜单
        initMenu()
        //设置适配器
        val context = mContext
        // The adapter is given mBindList's own totalList object, so removing an entry from it and
        // calling notifyDataSetChanged updates the rows directly.
        mAdapter = SVMusicRecommondListAdapter(context, R.layout.item_music_recommond, mBindList!!.totalList as MutableList<SVMusicBean.DataBean.SVMusicListBean>)
        mBindList!!.requestDisallowInterceptTouchEvent(true)
        mBindList!!.adapter = mAdapter
        //刷新和加载监听
        mBindList!!.setOnRefresshListener(object: BindRefreshListener {
            override fun pullDownRefresh() {
                // Resets the page so pull-down refetches from the start, and stops any voice clip
                // that is playing before the list reloads.
                mBindList!!.resetPage()
                CustomVoicePlayer.getInstance(mContext).stopIfPlay()
                getMusicList(mKeywords)
            }

            override fun pullUpToLoadMore() {
                // Load-more fetches whatever page mBindList currently reports, with the last keywords.
                getMusicList(mKeywords)
            }
        })
        //没有数据点击监听
        mBindList!!.setNoContentClick { getMusicList(mKeywords) }
    }


    private fun initMenu() {
        // step 1. create a MenuCreator
        val creator = SwipeMenuCreator { menu ->
            // create "delete" item
            val openItem = SwipeMenuItem(context)
            // set item background
            openItem.setBackground(cardiac.live.com.circle.R.drawable.drawable_e8e8e8)
            // set item width
            openItem.setWidth(dip2px(mContext, 70f))
            // set item title
            openItem.setTitle("删除")
            // set item title fontsize
            openItem.setTitleSize(13)
            // set item title font color
            openItem.setTitleColor(Color.parseColor("#666666"))
            // add to menu
            menu.addMenuItem(openItem)
        }
        val refreshView = mBindList!!.refreshView as SwipeMenuListView
        refreshView.setMenuCreator(creator)
        // Only a left swipe opens the menu built by the creator above.
        refreshView!!.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT)
        //菜单点击事件
        refreshView.setOnMenuItemClickListener(object : SwipeMenuListView.OnMenuItemClickListener {
            override fun onMenuItemClick(position: Int, menu: SwipeMenu?, index: Int): Boolean {
                // position indexes totalList, the same list the adapter displays.
                val bean = mBindList!!.totalList[position] as SVMusicBean.DataBean.SVMusicListBean
                ShortVideoModule.deleteHistoryMusic(bean.musicBasicId,
                        {
                           // Removes the entry locally only after the server call succeeds; an
                           // emptied list is rebound to null, otherwise the rows are just redrawn.
                           mBindList!!.totalList.remove(bean)
                            if (mBindList!!.getTotalList().size == 0){
                                mBindList!!.bindList(null)
                                mBindList!!.notifyObserverDataChanged()
                            }else {
                                mAdapter!!.notifyDataSetChanged()
                            }
                        }, {
                    // Uses the same message filter and Activity fallback as getMusicFailed.
                    s ->
                    //跳过包含链接的509错误
                    var context = mContext
                    if (!s.isNullOrEmpty() &&
                            !(s!!.contains("509") && (s.contains("https",true) || s.contains("http", true)))) {
                        if (context != null && context is Activity) {
                            ToastUtils.showToast(context, s)
                        } else {
                            var currentActivity: Activity?=null
                            ApplicationDelegate.delegateInstance?.let { currentActivity= it.foregroundActivity }
                            if (currentActivity!= null) {
                                ToastUtils.showToast(currentActivity!!, s)
                            }
                            Timber.tag("TAG")
                            Timber.e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                })
                // Returning false lets SwipeMenuListView close the menu after the click.
                return false
            }
        })
    }

    @Subscribe
    fun refreshResult(event: ShortVideoEvent.RefreshMusicListEvent) {
        // Resets the page, then refetches with the event's keywords, which also replace mKeywords.
        mBindList!!.resetPage()
        getMusicList(event.keywords)
    }


}
