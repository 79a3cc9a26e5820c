/*
 * A FrameLayout that shows one page-at-a-time list of members of a live room, taking its rows from
 * one of three server lists chosen by type. The constructor inflates the layout, finds the
 * BindMenuListView, then wires the adapter, swipe menu and refresh listeners before loading the
 * first page at once. Each load sends the list's current page to LiveNetModule and hands the
 * result, or null on error, to bindList. Swipe menu actions add a member to the blacklist or
 * toggle their manager role, then change that row in the shared list and redraw it through the
 * adapter.
 */
package cardiac.live.com.live.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import cardiac.live.com.chatroom.mvp.model.MenuCreateHelper
import cardiac.live.com.live.R
import cardiac.live.com.live.adapter.LiveOnlineListAdapter
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.bean.LiveOnlineBean
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import com.baoyz.swipemenulistview.SwipeMenuCreator
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.binding.interfaces.BindNetMode
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindMenuListView
import timber.log.Timber

open class OnlineUserView : FrameLayout {

     /**
      * Chooses which list getOnlineList requests; a value other than TYPE_NORMAL, TYPE_NOBILITY or
      * TYPE_GUARD makes getOnlineList send no request at all.
      */
     var type : Int = 0

    var mLiveOnlineList : BindMenuListView? = null

    val TYPE_NORMAL = 1 //普通
    val TYPE_NOBILITY = 2 //贵宾
    val TYPE_GUARD = 3//守护

        /**
         * Supplies the room id for every request and the roomRole passed to the adapter; it must
         * be non-null, since every use goes through !!.
         */
        var mLivingJoinRoomBean : LiveJoinRoomBean.DataBean? = null

    /**
     * Backed by the list view's own total list, so rows removed from getTotalList() disappear
     * after notifyDataSetChanged.
     */
    protected var mAdapter : LiveOnlineListAdapter? = null

    /**
     * Sent only with TYPE_NORMAL requests; the VIP and guard calls pass no page size.
     */
    var mPageSize  = 10

   /**
    * The order matters: type and the room bean are set before initRecycle reads them, and
    * findViewById must run before initRecycle dereferences mLiveOnlineList.
    */
   constructor( context : Context , type : Int ,  mLivingJoinRoomBean : LiveJoinRoomBean.DataBean?  ,isSestrict : Boolean = false ) :super(context) {
        this.type = type
        this.mLivingJoinRoomBean = mLivingJoinRoomBean
        // getLayoutId and getViewId are open and run inside the constructor, so an override must
        // not rely on fields of the subclass, which are not yet initialised.
        View.inflate(ApplicationDelegate.INSTANCE ,getLayoutId(), this)

        mLiveOnlineList = findViewById(getViewId())
        initRecycle( mLivingJoinRoomBean)
       // This runs before getOnlineList, so with isSestrict set even the first request asks for 20
       // rows.
       if (isSestrict) {
           mPageSize = 20
           mLiveOnlineList?.setMode(BindNetMode.ONLY_REFREESH)
       }
        getOnlineList()

    }

    /**
     * 列表控件的ID
     */
    protected open fun getViewId(): Int =  R.id.mLiveOnlineList

    protected open  fun getLayoutId(): Int = R.layout.live_online_user

    /**
     * This must run after mLiveOnlineList is assigned, because initMenu and the adapter both
     * dereference it with !!.
     */
    protected open  fun initRecycle(roomBean: LiveJoinRoomBean.DataBean?) {

       initMenu()

        // The list passed here is the same object that bindList fills and addBlackList removes
        // from, so the adapter needs no separate copy.
        mAdapter =
            LiveOnlineListAdapter(
                context!!,
                R.layout.item_live_online_person,
                mLiveOnlineList!!.getTotalList() as MutableList<LiveOnlineBean.DataBean.ListBean?>
            )
        // A null room bean fails here with an exception, even though the constructor accepts null.
        mAdapter!!.mOperatorType = roomBean!!.roomRole
        mAdapter!!.type = this.type
        mLiveOnlineList!!.adapter = mAdapter!!
        mLiveOnlineList!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Resetting the page first makes a pull-down reload from the start; pull-up and
                // the empty-view click request whatever currntPage the list holds.
                mLiveOnlineList!!.resetPage()
                getOnlineList()
            }

            override fun pullUpToLoadMore() {
                getOnlineList()
            }

        })

        mLiveOnlineList!!.setNoContentClick (object : View .OnClickListener {
            override fun onClick(view: View?) {
                getOnlineList()
            }

        })
    }

    private fun initMenu() {
        val creator: SwipeMenuCreator = MenuCreateHelper.buildMenuItmes(getContext())

        val refreshView = mLiveOnlineList!!.getRefreshView() as SwipeMenuListView
        refreshView.setMenuCreator(creator)
        refreshView.setDividerHeight(0)
        refreshView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT)

        // Menu index 0 adds to the blacklist and index 1 toggles the role; any other index does
        // nothing. Returning false lets the swipe menu close after the click.
        refreshView.setOnMenuItemClickListener { position, menu, index ->
            when (index) {
                0 -> addBlackList(position)
                1 -> changeRole(position)
            }
            false
        }

    }

    /**
     * 添加用户到黑名单
     */
    open fun addBlackList( index  : Int ){

        // The row object is captured now; the cast throws if that slot holds null.
        var item  = mLiveOnlineList!!.getTotalList()[ index ]  as LiveOnlineBean.DataBean.ListBean
        LiveNetModule
            .addBlackList(mLivingJoinRoomBean!!.getId(),item.getMemberId() ,{
           // Removes the clicked row by identity, wherever it now sits in the list.
           val totalList = mLiveOnlineList!!.getTotalList()
           // The row is matched by reference, so a list that shifted during the request still
           // loses the right row. If the row moved from position 3 to 1, position 1 is removed; if
           // a refresh replaced the objects, pos is -1 and nothing is removed.
           val pos = totalList.indexOfFirst { it === item }
           if (pos >= 0) {
               totalList.removeAt(pos)
           }
           mAdapter!!.notifyDataSetChanged()
        }
        ,{
            var context = getContext()
          // Null or empty messages are dropped, as are messages containing "509" together with
          // "http" or "https"; for example, a message reading "timeout" is shown as a toast.
          if (it == null || it.isEmpty() || (it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {

            } else if (context is Activity) {
                ToastUtils.showToast(context,it)
            } else {
                // When the view's context is not an Activity, the toast goes to the foreground
                // activity if there is one, and the log line is written in either case.
                val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                if (activity != null) {
                    ToastUtils.showToast(activity,it)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
          }
            )

    }


    /**
     * 设置管理员
     */
   fun addManager(item :  LiveOnlineBean.DataBean.ListBean ){
        LiveNetModule
            .addManager(mLivingJoinRoomBean!!.getId(),item.getMemberId() ,{
                // The role changes locally only after the server succeeds; no reload follows, so
                // the row shows manager (2) straight away.
                item.roomRole = 2
                mAdapter!!.notifyDataSetChanged()
            }
                ,{
                var context = getContext()
                if (it == null || it.isEmpty() || (it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {

                } else if (context is Activity) {
                    ToastUtils.showToast(context,it)
                } else {
                    val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity,it)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
                )
    }

    /**
     * 取消管理员
     */
    fun removeManager( item : LiveOnlineBean.DataBean.ListBean ){
        LiveNetModule.removeManager(mLivingJoinRoomBean!!.getId() ,item.getMemberId() ,{
             // On success the row drops back to role 1, which changeRole treats as an ordinary
             // member again.
             item.roomRole =1
            mAdapter!!.notifyDataSetChanged()
        }
            ,{
                var context = getContext()
                if (it == null || it.isEmpty() || (it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {

                } else if (context is Activity) {
                    ToastUtils.showToast(context,it)
                } else {
                    val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity,it)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            )
    }

    /**
     * 在线人员列表
     */
    fun getOnlineList() {

      // Each branch sends the list's current page number; bindList decides how the returned rows
      // join the list.
      if ( type == TYPE_NORMAL) {
          LiveNetModule
             .getOnlinePerson(mLivingJoinRoomBean!!.getId(), mLiveOnlineList!!.currntPage, mPageSize
              , {
                  mLiveOnlineList!!.bindList(it)
                  mLiveOnlineList!!.notifyObserverDataChanged()
              }
              , {
                  //onError
                  mLiveOnlineList!!.bindList(null)
                  mLiveOnlineList!!.notifyObserverDataChanged()
                  var context = getContext()
                  if (it == null || it.isEmpty() || (it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {

                  } else if (context is Activity) {
                      ToastUtils.showToast(context,it)
                  } else {
                      val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                      if (activity != null) {
                          ToastUtils.showToast(activity,it)
                      }
                      Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                  }
              })

        }else if ( type == TYPE_NOBILITY) { //贵宾
          LiveNetModule
              .getVipList(mLivingJoinRoomBean!!.getId() ,mLiveOnlineList!!.currntPage
              ,{
                  mLiveOnlineList!!.bindList(it)
                  mLiveOnlineList!!.notifyObserverDataChanged()
              }
                  ,{

                  //onError
                  mLiveOnlineList!!.bindList(null)

                  mLiveOnlineList!!.notifyObserverDataChanged()

                  var context = getContext()
                  if (it == null || it.isEmpty() || (it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {

                  } else if (context is Activity) {
                      ToastUtils.showToast(context,it)
                  } else {
                      val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                      if (activity != null) {
                          ToastUtils.showToast(activity,it)
                      }
                      Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                  }
              }
              )
        }
        else if ( type == TYPE_GUARD) { //守护
         LiveNetModule
                    .getGuardList( mLivingJoinRoomBean!!.getId() ,mLiveOnlineList!!.currntPage
                    ,{
                        mLiveOnlineList!!.bindList(it)
                        mLiveOnlineList!!.notifyObserverDataChanged()
                    }
                        ,{

                        //onError
                        mLiveOnlineList!!.bindList(null)

                        mLiveOnlineList!!.notifyObserverDataChanged()

                        var context = getContext()
                        if (it == null || it.isEmpty() || (it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {

                        } else if (context is Activity) {
                            ToastUtils.showToast(context,it)
                        } else {
                            val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                            if (activity != null) {
                                ToastUtils.showToast(activity,it)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
            )
        }

    }


    /**
     * The role read at swipe time picks the action: role 1 calls addManager, role 2 calls
     * removeManager, and any other role, such as the room owner's, does nothing.
     */
    private fun changeRole(index : Int){
        var  item = mLiveOnlineList!!.getTotalList()[index] as LiveOnlineBean.DataBean.ListBean
        if (item.getRoomRole() == 1) {
            addManager(item)
        } else if (item.getRoomRole() == 2) {
            removeManager(item)
        }

    }

}
