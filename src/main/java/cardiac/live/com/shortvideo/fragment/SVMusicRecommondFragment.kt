/*
 * Shows the recommended-music screen: a grid of music categories above a paged, pull-to-refresh
 * music list, both requested from ShortVideoModule when the view is created. Tapping a category
 * only posts a CategoryClickEvent on the bus. A search arrives as a RefreshMusicListEvent, which
 * stores the keywords in mKeywords and reloads the list. Later reloads (pull-down, pull-up,
 * tapping the empty view) pass mKeywords again, so a search stays in force until another event
 * replaces it. Both requests use the same failure toast rule, and a failed list load still binds
 * null and notifies the list view.
 */
package cardiac.live.com.shortvideo.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView

import androidx.fragment.app.Fragment

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.SVMucinFunctionGridAdapter
import cardiac.live.com.shortvideo.adapter.SVMusicRecommondRecycleAdapter
import cardiac.live.com.shortvideo.bean.SVMusicBean
import cardiac.live.com.shortvideo.bean.SVMusicTypeBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 *DES: 音乐推荐列表
 */
class SVMusicRecommondFragment : BaseFragment() {

    private lateinit var mAdapter: SVMusicRecommondRecycleAdapter

    var mFragmentMap: HashMap<Class<*>, Fragment> = HashMap()
    var mBindList: BindListContentView? = null

    var mGridView: GridView? = null
    /**
     * Empty until the first search event; every refresh, load-more and retry passes it back to
     * getMusicList.
     */
    private var mKeywords: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so refreshResult can be called for the
        // fragment's whole life, not only while its view exists.
        BusUtil.registe(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val inflate = View.inflate(ApplicationDelegate.INSTANCE, R.layout.sv_music_recommond, null)
        mGridView = inflate.findViewById(R.id.mSVRecommondGrid) as GridView
        mBindList = inflate.findViewById(R.id.mSVMusicRecommondList) as BindListContentView
        // init must run before getMusicList, because the request reads mBindList.currntPage and
        // its results go into the adapter that init attaches.
        init(inflate)
        //获取音乐标签分类
        getMusicTypeList()
        getMusicList() //默认没有搜索关键字

        return inflate
    }

    private fun getMusicTypeList() {
        ShortVideoModule.getMusicTypeList(1, { hot: List<SVMusicTypeBean.DataBean.ListBean>? ->

            initGrid(hot)

        }, { module_msg: String? ->
            val context = mContext!!
            // 含 509 且带链接的消息不提示
            if (!module_msg.isNullOrEmpty() && (!module_msg!!.contains("509") || !module_msg.contains("https", true) && !module_msg.contains("http", true))) {
                // The toast is skipped only when the message has both 509 and http (which also
                // matches https). For example, a plain error text is shown, and a 509 message with
                // no link is shown too.
                if (context is Activity) {
                    ToastUtils.showToast(context, module_msg)
                } else {
                    // When the context is not an Activity, the foreground activity shows the toast
                    // if there is one, and this branch logs the context either way.
                    val applicationDelegate = ApplicationDelegate.getDelegateInstance()
                    if (applicationDelegate != null) {
                        val foregroundActivity = applicationDelegate?.getForegroundActivity()
                        if (foregroundActivity != null) {
                            ToastUtils.showToast(foregroundActivity, module_msg)
                        }
                    }
                    // Timber applies this tag only to the next log call, so it must stay right
                    // before Timber.e.
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }
        })

    }

    private fun initGrid(hot: List<SVMusicTypeBean.DataBean.ListBean>?) {
        // The adapter and the click handler use the same hot list, so a grid position indexes
        // straight into it.
        val svMucinFunctionGridAdapter = SVMucinFunctionGridAdapter(mContext, R.layout.item_music_function_layout, hot)
        mGridView!!.adapter = svMucinFunctionGridAdapter
        mGridView!!.onItemClickListener = (object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                val listBean = hot!![position]

                BusUtil.postEvent(ShortVideoEvent.CategoryClickEvent(position, listBean))
            }

        })
    }

    private fun getMusicList(keywords: String = "") {
        // The second argument is always empty here, and the page comes from the list view, which
        // resetPage rewinds before a fresh search or pull-down.
        ShortVideoModule.getMusicList(keywords, "", mBindList!!.currntPage, { list: List<SVMusicBean.DataBean.SVMusicListBean>? ->
            mBindList!!.bindList(list)
            mBindList!!.notifyObserverDataChanged()
        }, { module_msg: String? ->
            mBindList!!.bindList(null)
            mBindList!!.notifyObserverDataChanged()
            // Unlike getMusicTypeList, mContext is read without !!, so a null context falls to the
            // else branch and uses the foreground activity.
            val context = mContext
            // 含 509 且带链接的消息不提示
            if (!module_msg.isNullOrEmpty() && (!module_msg!!.contains("509") || !module_msg.contains("https", true) && !module_msg.contains("http", true))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, module_msg)
                } else {
                    val applicationDelegate = ApplicationDelegate.getDelegateInstance()
                    if (applicationDelegate != null) {
                        val foregroundActivity = applicationDelegate?.getForegroundActivity()
                        if (foregroundActivity != null) {
                            ToastUtils.showToast(foregroundActivity, module_msg)
                        }
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }
        })
    }

    private fun init(view: View) {
        //刷新加载数据配置
        mAdapter = SVMusicRecommondRecycleAdapter(R.layout.item_music_recommond, mBindList!!.totalList as MutableList<SVMusicBean.DataBean.SVMusicListBean>)
        mBindList!!.setAdapter(mAdapter)
        mBindList!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Pull-down rewinds the page and stops any playing preview before it reloads,
                // while pull-up keeps the current page.
                mBindList!!.resetPage()
                CustomVoicePlayer.getInstance(mContext).stopIfPlay() //下拉刷新停止播放
                getMusicList(mKeywords)
            }

            override fun pullUpToLoadMore() {

                getMusicList(mKeywords)
            }

        })

        mBindList!!.setNoContentClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getMusicList(mKeywords)
            }

        })


    }


    @Subscribe
    fun refreshResult(event: ShortVideoEvent.RefreshMusicListEvent) {
        // The page is reset before the request, so a new search does not continue from the
        // previous result's page.
        mBindList!!.resetPage()
        mKeywords = event.keywords
        getMusicList(event.keywords)
    }


}
