/*
 * Shows a paged list of music for one category inside a BindListContentView. onCreateView inflates
 * the layout, wires the adapter and the refresh callbacks, reads the category id from the "type"
 * argument and starts the first request. Every load goes through getMusicList, which sends the
 * category id and the list view's current page to ShortVideoModule and passes the result to
 * getMusicSuccess or getMusicFailed. refreshList lets a caller switch category and reload. The
 * open methods let a subclass replace the request or how its result is handled.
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
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.SVMusicRecommondRecycleAdapter
import cardiac.live.com.shortvideo.bean.SVMusicBean
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import timber.log.Timber

open class SVMusicClassicfyListFragment() :BaseFragment(){



    private var mAdapter: SVMusicRecommondRecycleAdapter?=null
    var mBindList: BindListContentView?=null
    /**
     * Category id sent with every request; it is null when there is no "type" argument and
     * refreshList has not set one.
     */
    var mClassicfyId:String?=null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The layout is inflated with the application context and no parent, so the inflater and
        // container parameters go unused.
        var  view=View.inflate(ApplicationDelegate.INSTANCE, R.layout.sv_music_classicfy_detail,null)
        mBindList=view.findViewById(R.id.mSVMusicRecommondList)
        // init must run after mBindList is found, because it dereferences it with !!.
        init(view)
        // This is read after init but before the first request, so the first fetch already carries
        // the category from the arguments.
        mClassicfyId=arguments?.getString("type")
        getMusicList()
        return view
    }
    open fun getCurrentPage():Int{
        // Returns the same page counter that getMusicList sends with each request.
        return mBindList!!.currntPage
    }

    /**
     * 如果 切换音乐分类 那么刷新到第一页
     */
    fun refreshList(classicfyId:String?){
        mClassicfyId=classicfyId;
        // Resetting before getMusicList makes the new category's request carry the reset page
        // rather than the old category's paging position.
        mBindList!!.resetPage()
        getMusicList()

    }


    /**
     * 请求 音乐分类详情 的数据
     */
    open fun getMusicList() {
        // The first argument is always empty here; the results come back through the two lambdas,
        // which hand off to the open success and failure handlers.
        ShortVideoModule.getMusicList("",mClassicfyId,mBindList!!.currntPage,
            {success:List<SVMusicBean.DataBean.SVMusicListBean>?-> getMusicSuccess(success) },
            {failed:String?-> getMusicFailed(failed) })
    }

    open fun getMusicFailed(failed:String?) {
        // A failure binds null and notifies observers before the code decides whether to show the
        // message.
        mBindList!!.bindList(null)
        mBindList!!.notifyObserverDataChanged()
        var  mContext:Context?= this.mContext

        if(!failed.isNullOrEmpty()) {
            // The message is toasted unless it contains both "509" (case-sensitive) and "http" in
            // any case; for example "timeout" is shown, "509" alone is shown, and "509 via HTTPS"
            // is suppressed.
            if (!(failed != null && failed.contains("509", false)) || !((failed != null && failed.contains("https", true) || (failed != null && failed.contains("http", true))))) {
                if (mContext != null && mContext is Activity) {
                    ToastUtils.showToast(mContext, failed)
                } else {
                    // When this fragment's context is not an Activity, the toast falls back to the
                    // foreground activity if there is one, and the case is logged either way.
                    val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if(activity!=null){
                        ToastUtils.showToast(activity, failed)
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----" + mContext)
                }
            }
        }
    }

      open fun getMusicSuccess(success:List<SVMusicBean.DataBean.SVMusicListBean>?) {
        mBindList!!.bindList(success)
          mBindList!!.notifyObserverDataChanged()
    }

    private fun init(view: View) {
        // The adapter is built over the list view's own total list, cast to music items.
        mAdapter= SVMusicRecommondRecycleAdapter(R.layout.item_music_recommond, mBindList!!.getTotalList() as MutableList<SVMusicBean.DataBean.SVMusicListBean>)
        mBindList!!.setAdapter(mAdapter)
        mBindList!!.setOnRefresshListener(object :BindRefreshListener{
            override fun pullDownRefresh() {
                // Pull-down resets to the first page and stops any playing voice before it
                // reloads.
                mBindList!!.resetPage()
//                        停止播放
                CustomVoicePlayer.getInstance(mContext).stopIfPlay()
                getMusicList()
            }

            override fun pullUpToLoadMore() {
                // Load-more sends whatever page the list view's counter holds, without changing it
                // here.
                getMusicList()
            }

        })
        // Tapping the empty-content view retries with the current page and category.
        mBindList!!.setNoContentClick { getMusicList() }
    }


}
