/*
 * Shows one user's short videos as a paged list and opens the detail screen when an item is
 * tapped. onCreateView reads the user id, finds the views, wires the adapter and listeners in
 * initRecycle, then fetches the first page. The adapter and the fetch share the
 * BindListContentView's total list and page counter: fetched pages are bound into that list, and a
 * tap serialises all of it for the detail route. Pull-down resets the page before fetching, while
 * pull-up and the empty-state click fetch at the current page. The record button shows only when
 * the shown user id equals the id stored in shared preferences.
 */
package cardiac.live.com.userprofile.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.activity.ShortVideoDetailActivity
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.PersonShortVideoAdapter
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import timber.log.Timber

class PersonShortVideoListFragment  : BaseFragment() {
    /*
    *
    * 个人页面短视频列表
    *
    * */
    var mUserId: String? = null
    var  mPersonShortVideoList: BindListContentView? = null

    private var mAdapter: PersonShortVideoAdapter?=null
    var recordShortVideo: View?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.profile_short_video_list, null)
        // Throws unless arguments were set, so the fragment must be created through newInstance or
        // given a Bundle.
        val arguments = arguments!!
        mUserId = arguments.getString("user_id")
        mPersonShortVideoList = view.findViewById<BindListContentView>(R.id.mPersonShortVideoList)
        recordShortVideo = view.findViewById<View>(R.id.recordShortVideo)
        // The adapter and listeners are attached before the first fetch, so the first page lands
        // in a list the adapter already shows.
        initRecycle()
        getPersonShortVideoList()
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(userId:String?): PersonShortVideoListFragment {
            val fragment = PersonShortVideoListFragment()
            val args = Bundle()
            args.putString("user_id", userId)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops anything still playing on the shared voice player once the fragment is destroyed.
        CustomVoicePlayer.getInstance(mContext).stopIfPlay()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    private fun initRecycle(){
        // The adapter is built on the view's own total list, so pages bound later appear without
        // copying; the cast assumes every element is a ListBean.
        mAdapter= PersonShortVideoAdapter(mContext, R.layout.person_short_video_item,mPersonShortVideoList!!.getTotalList() as MutableList<ShortVideoBean.DataBean.ListBean>)
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Finishes any open detail screen first, so tapping again does not stack a second
                // one.
                destroyifPlaying()
                val mcontentBean = mPersonShortVideoList!!.totalList.get(position) as ShortVideoBean.DataBean.ListBean
                // The detail route receives the whole loaded list as JSON, the tapped index and
                // the current page number along with the tapped item's ids.
                RouteUtils.routeNavigationResult("/shortvideo/detail")
                        .withString("video_list", GsonUtil.toJsonStr(mPersonShortVideoList!!.totalList))
                        .withInt("show_position", position)
                        .withString("classify_id", mcontentBean.dynamicVideoClassifyId)
                        .withInt("current_page_str", mPersonShortVideoList!!.currntPage)
                        .withString("video_detail_id", mcontentBean.dynamicVideoId)
                        .withString("user_id", mUserId)
                        .withString("from_direction","from_person")
                        .navigation()

            }

        })
        mPersonShortVideoList!!.setAdapter(mAdapter)
        mPersonShortVideoList!!.setOnRefresshListener(object :BindRefreshListener{
            override fun pullDownRefresh() {
                mPersonShortVideoList!!.resetPage()
                getPersonShortVideoList()
            }

            override fun pullUpToLoadMore() {
                getPersonShortVideoList()
            }
        })
        mPersonShortVideoList!!.setNoContentClick(object :View.OnClickListener{
            override fun onClick(v: View?) {
                getPersonShortVideoList()
               }

        })


        // A null mUserId never equals the stored string, so the record button is hidden for it.
        if (mUserId==getSharePrefrences().getString("id","")){
            recordShortVideo!!.visibility=View.VISIBLE
        }else{
            recordShortVideo!!.visibility=View.GONE
        }
        recordShortVideo!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
            turnToRecordVideo()
            }

        })



    }

    /**
     * Walks the activities tracked by the application delegate and finishes every live
     * ShortVideoDetailActivity; nothing happens if the delegate or its list is null.
     */
    private fun destroyifPlaying() {
        val activityList = ApplicationDelegate.getDelegateInstance()?.mActivityManager
        if (activityList != null) {
            for (activity in activityList) {
                if (activity.javaClass == ShortVideoDetailActivity::class.java && !activity.isDestroyed) {
                    activity.finish()
                }
            }
        }
    }

    @CheckLogin
    private fun turnToRecordVideo() {
        RouteUtils.routeNavigation("/shortvideo/startRecord")
   }
    fun getPersonShortVideoList(){
        // Requests the page the list currently points at; success binds the result, failure binds
        // null, and both notify observers.
        UserProfileModule.getShortVideoList(mUserId , mPersonShortVideoList!!.currntPage
                , { list ->
            mPersonShortVideoList?.bindList(list)
            mPersonShortVideoList?.notifyObserverDataChanged()
        }, { message ->
            mPersonShortVideoList?.bindList(null)
            mPersonShortVideoList?.notifyObserverDataChanged()
            // mContext must still be set when the error arrives, or this throws.
            val context = mContext !!
            // errors carrying 509 together with a URL are not shown to the user
            if (message != null && message.isNotEmpty() && (!message.contains("509") || (!message.contains("https", true) && !message.contains("http", true)))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, message)
                } else {
                    // A context that is not an Activity falls back to the foreground activity if
                    // there is one, and the context is logged either way.
                    val foreAct = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if (foreAct != null) {
                        ToastUtils.showToast(foreAct, message)
                    }
                    val logS = "context不是baseacitivyt的子类 ----$context"
                    Timber.tag("TAG").e(logS)
                }
            }
        })
    }



}
