/*
 * Shows locally stored music in a paging list and reloads it on pull-down, pull-up, an empty-view
 * click or a RefreshMusicListEvent from the bus. Every load goes through
 * ShortVideoModule.getMusicListFromDataBase, and its callbacks bind the data, or null, into
 * mBindList and redraw it. Bus registration lasts from onCreate to onDestroy. mBindList is set in
 * onCreateView and dereferenced with !! by every loader.
 */
package cardiac.live.com.shortvideo.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.SVLocalMusicAdapter
import cardiac.live.com.shortvideo.bean.SVMusicBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

open class SVLocalMusicListFragment : BaseFragment() {
    private lateinit var mAdapter: SVLocalMusicAdapter

    var mBindList: BindListContentView? = null
    var mClassicfyId : String? =null
    /**
     * Holds the keywords from the last refresh event, so later pulls, load-more and empty-view
     * retries repeat the same search.
     */
    private var mKeywords: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusUtil.registe(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        var view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.sv_music_classicfy_detail, null)
        mBindList = view.findViewById(R.id.mSVMusicRecommondList)

        init(view)

        // Created through SVMusicTypePagerAdapter, the arguments Bundle is empty, so this stays
        // null.
        mClassicfyId = arguments?.getString("type")
        getMusicList()

        return view
    }

    open fun getCurrentPage() = mBindList!!.currntPage

    /**
     * Resets paging before loading, so the results start again from the first page, using empty
     * keywords.
     */
    fun refreshList(classicfyId: String?) {
        mClassicfyId = classicfyId
        mBindList!!.resetPage()
        getMusicList()
    }

    open fun getMusicList(keywords: String?="") {
        ShortVideoModule.getMusicListFromDataBase(keywords, { getMusicSuccess(it) }, { getMusicFailed(it) })
    }

    open fun getMusicFailed(error: String?) {
        // Binds null and redraws on every failure, whether or not a toast follows.
        mBindList!!.bindList(null)
        mBindList!!.notifyObserverDataChanged()
        val context=mContext
        if(!TextUtils.isEmpty(error)&&
                (!error!!.contains("509")||
                (!error.contains("https",true)&&!error.contains("http",true)))){
            // Toasts need an Activity, so otherwise this falls back to the foreground activity, if
            // there is one, and logs the context.
            if (context is Activity) {
                ToastUtils.showToast(context, error)
            } else {
                ApplicationDelegate.delegateInstance?.foregroundActivity?.let { ToastUtils.showToast(it, error) }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        }

    }
    open fun getMusicSuccess(data: List<SVMusicBean.DataBean.SVMusicListBean>?) {
        mBindList!!.bindList(data)
        mBindList!!.notifyObserverDataChanged()
    }

    private fun init(view: View?) {
        // The adapter is handed mBindList.totalList itself, and the cast throws if that list is
        // not mutable.
        mAdapter = SVLocalMusicAdapter(mContext, R.layout.item_music_recommond, mBindList!!.totalList as MutableList<SVMusicBean.DataBean.SVMusicListBean>)
        mBindList!!.adapter = mAdapter
        mBindList!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Paging is reset and any playing voice is stopped before the reload.
                mBindList!!.resetPage()
                CustomVoicePlayer.getInstance(mContext).stopIfPlay()
                getMusicList(mKeywords)
            }

            override fun pullUpToLoadMore() {
                // With no reset, the list keeps its current page state and repeats the last
                // keywords.
                getMusicList(mKeywords)
            }
        })
        mBindList!!.setNoContentClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getMusicList(mKeywords)
            }

        })


    }

    /**
     * Stores the event's keywords for later pulls and retries, then reloads from the first page.
     */
    @Subscribe
    fun refreshResult(event: ShortVideoEvent.RefreshMusicListEvent) {
        mKeywords = event.keywords
        mBindList!!.resetPage()
        getMusicList(event.keywords)
    }
}
