/*
 * Shows the paged list of collected music, optionally filtered by keywords, in a
 * BindListContentView. The fragment registers on the event bus in onCreate and unregisters in
 * onDestroy, so refreshResult receives keyword events for the fragment's whole lifetime.
 * onCreateView wires the adapter and the refresh callbacks, then loads without keywords. Every
 * later load, whether pull-down, load-more, an empty-content retry or a keyword event, goes
 * through getMusicList with the stored mKeywords and the list view's current page. Each load then
 * binds either the result or null.
 */
package cardiac.live.com.shortvideo.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.SVMusicRecommondRecycleAdapter
import cardiac.live.com.shortvideo.adapter.SvMusicCollectAdapter
import cardiac.live.com.shortvideo.bean.SVMusicBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class SVMusicCollectedListFragment() : BaseFragment() {
    private var mAdapter: SVMusicRecommondRecycleAdapter? = null
    var mBindList: BindListContentView? = null
    /**
     * Holds the last keywords from a refresh event; it starts empty, so any load before an event
     * sends empty keywords.
     */
    private var mKeywords: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration pairs with unRegiste in onDestroy, which keeps refreshResult
        // subscribed from creation until destruction.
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
        // The first load uses the default empty keywords.
        getMusicList()
        return view
    }

    /**
     * 请求 收藏音乐列表 的数据
     */
    private fun getMusicList(keywords: String = "") {
        // Success and failure are handled inline here, and the method is private, so a subclass
        // cannot replace the request the way it can in the category list fragment.
        ShortVideoModule.getCollectedMusicList(keywords, mBindList!!.currntPage,
            { success ->
                mBindList!!.bindList(success)
                mBindList!!.notifyObserverDataChanged()
            }
        ) { failed ->
            mBindList!!.bindList(null)
            // A failure clears the bound list and notifies observers before the message is
            // considered.
            mBindList!!.notifyObserverDataChanged()
            var mContext: Context? = this.mContext
            if (!failed.isNullOrEmpty()) {
                // The message is suppressed only when it holds both "509" (case-sensitive) and
                // "http" in any case: "network error" is toasted, while "509 from HTTPS" is not.
                if (!(failed != null && failed.contains("509", false)) || !((failed != null && failed.contains("https", true) || (failed != null && failed.contains("http", true))))) {
                    if (mContext != null && mContext is Activity) {
                        ToastUtils.showToast(mContext, failed)
                    } else {
                        // If the context is not an Activity, the toast uses the foreground
                        // activity when one exists, and the case is logged.
                        val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, failed)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----" + mContext)
                    }
                }
            }
        }


    }

    private fun init(view: View) {
        // SvMusicCollectAdapter goes into a field typed as SVMusicRecommondRecycleAdapter, so it
        // must be assignable to that type. It is built over the list view's total list, cast to
        // music items.
        mAdapter = SvMusicCollectAdapter(R.layout.item_music_recommond, mBindList!!.totalList as MutableList<SVMusicBean.DataBean.SVMusicListBean>)
        mBindList!!.setAdapter(mAdapter)
        mBindList!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Resets to the first page and stops playback before reloading with the stored
                // keywords.
                mBindList!!.resetPage()
//                        停止播放
                CustomVoicePlayer.getInstance(mContext).stopIfPlay()
                // This is called with the keywords from the last event.
                getMusicList(mKeywords)
            }

            override fun pullUpToLoadMore() {
                // Load-more keeps the stored keywords, so later pages use the same filter as the
                // first.
                getMusicList(mKeywords)
            }

        })
        // An empty-content retry also reuses the stored keywords.
        mBindList!!.setNoContentClick { getMusicList(mKeywords) }
    }


    // 按关键字从第一页刷新列表
    @Subscribe
    fun refreshResult(event: ShortVideoEvent.RefreshMusicListEvent) {
        // Both the page reset and the keyword store happen before the request, so this fetch
        // starts at the first page with the new keywords. Later pull-down, load-more and retry
        // calls also pick up those keywords.
        mBindList!!.resetPage()
        mKeywords = event.keywords
        getMusicList(mKeywords)
    }
}
