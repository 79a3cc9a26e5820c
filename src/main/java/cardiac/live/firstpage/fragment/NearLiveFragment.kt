/*
 * Shows a paged, pull-to-refresh list of nearby live rooms and lets the user enter one.
 * onCreateView inflates the layout, builds the holder and join helper, wires the adapter and list
 * callbacks in initRecycle, then loads the first data. Every load path (pull down, pull up,
 * empty-view tap, onRefresh) goes through getNearLiveList, which requests the list's current page
 * from MainModule. The adapter is built on the list's totalList, the same list goToDetail indexes
 * into.
 */
package cardiac.live.firstpage.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.adapter.NearByLiveAdapter
import cardiac.live.bean.NearbyLiveBean
import cardiac.live.com.live.module.LiveJoinRoomHelper
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.config.bindList
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R
import cardiac.live.firstpage.interfaces.RefreshListInterface
import cardiac.live.module.MainModule

import com.binding.interfaces.BindRefreshListener

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.nearby_people_fragment.*

import timber.log.Timber

class NearLiveFragment:BaseFragment(),RefreshListInterface {
    var mHolder:NearByLiveHolder?=null
    var mJoinHelper:LiveJoinRoomHelper?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root = View.inflate(ApplicationDelegate.INSTANCE, R.layout.nearby_people_fragment, null)
        mHolder = NearByLiveHolder(root)
        // The cast throws unless mContext is a BaseActivity here, so the fragment must be hosted
        // by one.
        mJoinHelper = LiveJoinRoomHelper(mContext as BaseActivity<*>)
        // The adapter and refresh callbacks are wired before the first request, so the initial
        // page has an adapter to show in.
        initRecycle()
        getNearLiveList()
        return root
    }

    private fun initRecycle() {
        mAdapter = NearByLiveAdapter(R.layout.item_nearby_live, mHolder!!.mNearByPeopleList.totalList as MutableList<NearbyLiveBean>)
        mAdapter?.setOnItemClickListener { adapter, view, position -> goToDetail(position)}
        mHolder!!.mNearByPeopleList.setAdapter(mAdapter)
        mHolder!!.mNearByPeopleList.setOnRefresshListener(object : BindRefreshListener{
            override fun pullDownRefresh() {
                // Resetting first makes pull-down reload from the start; pull-up fetches whatever
                // getCurrntPage reports without resetting.
                mHolder!!.mNearByPeopleList.resetPage()
                getNearLiveList()
            }

            override fun pullUpToLoadMore() {
                getNearLiveList()
            }

        })
        mHolder!!.mNearByPeopleList.setNoContentClick(View.OnClickListener {
            getNearLiveList()
        })
    }
    /**
     * Looks up the tapped room in totalList, stops if the stored "id" preference matches the
     * room's creator, and otherwise passes the room id to validateNeedPwd.
     */
    @CheckLogin
    private fun goToDetail(position: Int) {

        var data=mHolder!!.mNearByPeopleList.totalList[position] as NearbyLiveBean
       //如果是自己直播,就不允许跳转直播间
        if(data.createMemberId==getSharePrefrences().getString("id","")){
            return
        }
        mJoinHelper!!.validateNeedPwd(data.id)
    }

    private var mAdapter: NearByLiveAdapter?=null
    /**
     * Same reload as pull-down, with an optional loading dialog.
     */
    override fun onRefresh(isNeedShowDialog:Boolean):Unit{
        mHolder!!.mNearByPeopleList.resetPage()
        if(isNeedShowDialog){
            showDialog()
        }
        getNearLiveList()
    }
    private fun getNearLiveList() {
        MainModule.getNearLiveList(mHolder!!.mNearByPeopleList.getCurrntPage(), {
            // The dialog is dismissed with the same delay on both success and failure.
            dismissDialog(1000)

            mHolder!!.mNearByPeopleList?.bindList(it, true)
            mHolder!!.mNearByPeopleList?.notifyObserverDataChanged()
        }) {

            dismissDialog(1000)
            mHolder!!.mNearByPeopleList?.bindList(null)
            mHolder!!.mNearByPeopleList?.notifyObserverDataChanged()
            // Binding and notifying above run before the filter below, so they happen even when no
            // toast is shown.
            val context = mContext!!
            // server errors mentioning 509 together with a URL are not shown to the user
            if(it.isNullOrEmpty() || it!=null && it.contains("509") && (it.contains("https",true) ||it.contains("http",true)))  {
                return@getNearLiveList
            }
            if (context is Activity) {
                 ToastUtils.showToast(context, it)

            } else {

                // Toasts need an Activity; otherwise the foreground activity is used if one
                // exists, and the non-Activity context is logged.
                var app =  ApplicationDelegate.delegateInstance?.foregroundActivity
                if(app!=null){
                    ToastUtils.showToast(app, it)
                }
                var logStr="context不是baseacitivyt的子类 ----"+context;
                Timber.tag("TAG").e(logStr)

            }
        }

    }

    /**
     * Exposes the inflated root as containerView so synthetic properties such as mNearByPeopleList
     * resolve against it.
     */
    class NearByLiveHolder(override val containerView: View?) :LayoutContainer

}
