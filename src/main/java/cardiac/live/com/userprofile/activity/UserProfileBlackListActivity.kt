/*
 * Shows the user's paged blacklist in a pull-to-refresh swipe list and lets each row be reported
 * or removed. init injects the routed chat provider, sets the title, wires the adapter, menu and
 * refresh callbacks, then loads a page. The adapter and the menu handlers share the list view's
 * totalList, so menu positions index straight into it and removals show after
 * notifyDataSetChanged. A successful removal also sends a chat command through the injected
 * provider, which is why injection runs first in init.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.UserProfileBlackListAdapter
import cardiac.live.com.userprofile.bean.UserProfileBlackItemBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.UserProfileReportDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuCreator
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.binding.interfaces.BindRefreshListener

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.user_profile_black.*

import timber.log.Timber

/**
 * 黑名单列表
 */
@Route(path = "/userinfo/userBlackList")
open class UserProfileBlackListActivity : BaseActivity<DefaultPresenter>() {
 override   fun getResourceId(): Int
        = R.layout.user_profile_black

   override fun init() {
       // Fills mChatMsgProvider through the generated injector before any callback that could
       // reach sendCmd is wired up.
       ARouter.getInstance().inject(this)
        initHeader()
        initRecycle()
        getBlackList()
    }

    //初始化 recycle
    private fun initRecycle() {
        initMenu()
        // The adapter is handed totalList itself, so rows removed from that list in
        // removeBlackList disappear once the adapter is notified.
        mAdapter = UserProfileBlackListAdapter(this@UserProfileBlackListActivity, R.layout.item_user_profile_black, mUserProfileBlackList.totalList as MutableList<UserProfileBlackItemBean>)
        mUserProfileBlackList!!.setAdapter(mAdapter)
        mUserProfileBlackList.setOnRefresshListener(object : BindRefreshListener{
            override fun pullDownRefresh() {
                // Pull-down resets the view's paging before fetching, while pull-up fetches with
                // whatever page the view currently holds.
                mUserProfileBlackList.resetPage()
                getBlackList()
            }

            override fun pullUpToLoadMore() {
                getBlackList()
            }
        })
        // Tapping the no-content state retries the same fetch.
        mUserProfileBlackList.setNoContentClick { getBlackList() }
    }

    /**
     * Written by the generated injector during init; it stays null when ARouter finds no
     * IChatMsgProvider and is then passed to sendCmd as null.
     */
    @Autowired
    @JvmField
    var mChatMsgProvider : IChatMsgProvider? = null

    private fun initMenu() {
        val creator1 = object : SwipeMenuCreator{
            override fun create(menu: SwipeMenu) {
                // create "open" item
                val openItem = SwipeMenuItem(
                        this@UserProfileBlackListActivity)
                // set item background
                openItem.setBackground(R.drawable.shape_gray)
                // set item width
                openItem.width = dip2px(this@UserProfileBlackListActivity, 70f)
                // set item title
                openItem.title = "举报"
                // set item title fontsize
                openItem.titleSize = 13
                // set item title font color
                openItem.titleColor = Color.WHITE

                // create "delete" item
                val deleteItem = SwipeMenuItem(
                        this@UserProfileBlackListActivity)
                // set item background
                deleteItem.setBackground(R.drawable.shape_red)
                // set item width
                deleteItem.width = dip2px(this@UserProfileBlackListActivity, 70f)
                // set item title
                deleteItem.title = "删除"
                // set item title fontsize
                deleteItem.titleSize = 13
                // set item title font color
                deleteItem.titleColor = Color.WHITE
                // add to menu
                menu.addMenuItem(openItem)
                // Insertion order fixes the click index: report is 0 and delete is 1, matching the
                // when in the click listener.
                menu.addMenuItem(deleteItem)
            }
        }

        // The refresh wrapper's inner view must be a SwipeMenuListView, otherwise this cast
        // throws.
        val menuListView = mUserProfileBlackList.refreshView as SwipeMenuListView

        menuListView.setMenuCreator(creator1)

        menuListView.setSwipeDirection(1)

        menuListView.dividerHeight = 0

        menuListView.setOnMenuItemClickListener(object : SwipeMenuListView.OnMenuItemClickListener{
            override fun onMenuItemClick(position: Int, menu: SwipeMenu?, index: Int): Boolean {
                // Any other index falls through and does nothing.
                when(index){
                    0 -> reportUser(position)
                    1 -> removeBlackList(position)
                }
                return false
            }

        })
    }

    private fun reportUser(position: Int){
        // The swipe position is used directly as an index into totalList, relying on rows and list
        // entries staying aligned.
        var bean = mUserProfileBlackList.totalList.get(position) as UserProfileBlackItemBean
        var dialog = UserProfileReportDialog(this)
        dialog.show()
        // The report targets the blocked member's id, not the blacklist entry id.
        dialog.mUserId = bean.blackMemberId
        dialog.isShowBlack(false)
    }

    //初始化 头部
    private fun initHeader() {
        mHeadView!!.setCenterTitle("黑名单")
    }

    /**
     * Null until initRecycle runs; the removal success path dereferences it with !!.
     */
    protected var mAdapter : UserProfileBlackListAdapter? = null

    protected open fun removeBlackList(index :Int){
        var bean = mUserProfileBlackList.totalList.get(index) as UserProfileBlackItemBean
        // Server removal uses the entry id, while the chat command afterwards uses blackMemberId.
        // The entry's current row is looked up again and dropped only after success.
        UserProfileModule.removeUserBlack(memberId = bean.id, success = {
            val current = mUserProfileBlackList.totalList.indexOfFirst { it === bean }
            if (current >= 0) mUserProfileBlackList?.totalList?.removeAt(current)
            mAdapter!!.notifyDataSetChanged()
            if(mUserProfileBlackList.totalList.size<=0){
                // When the last row is gone the list is rebound with null, the same call the fetch
                // error path makes, so both end in the same view state.
                mUserProfileBlackList?.bindList(null)
                mUserProfileBlackList?.notifyObserverDataChanged()
            }
            UserProfileModule?.sendCmd(userId =  bean?.blackMemberId, status = 2,provider = mChatMsgProvider)
        }, error = { msg ->
            val context: Context = this
            if (!msg.isNullOrEmpty()) {
                // Since && binds tighter than ||, the toast is skipped only when the message
                // contains "509" and also "http" (any "https" match contains it); for example "509
                // via http" stays silent while "509 timeout" is shown.
                if (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true)) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, msg)
                    } else {
                        ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let {
                            ToastUtils.showToast(it, msg)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                    }
                }
            }
        })
    }

    protected open fun getBlackList(){
        // Requests the view's current page; success binds the result, failure binds null, and both
        // paths notify the view afterwards.
        UserProfileModule.getUserBlackList(mUserProfileBlackList.currntPage, success = {
            mUserProfileBlackList.bindList(it)
            mUserProfileBlackList.notifyObserverDataChanged()
        }, error = {
            mUserProfileBlackList.bindList(null)
            mUserProfileBlackList.notifyObserverDataChanged()
        })
    }

}
