/*
 * Shows a paged list of members for one follow type, with pull-to-refresh, load-more, retry on
 * empty and a search dialog. init reads the type from the intent, registers with the event bus,
 * sets up the header and list, and loads the first page through FollowRequestModule. Results are
 * bound to the recycler's totalList, which the adapter shares. A follow-success event marks the
 * matching member as followed and redraws its row. onDestroy removes the bus registration.
 */
package cardiac.live.com.circle.follow.activity

import android.view.View
import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.adapter.FollowAdapter
import cardiac.live.com.circle.follow.bean.MemberInfoBean
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.mvp.model.FollowRequestModule
import cardiac.live.com.circle.follow.mvp.presenter.FollowPresenter
import cardiac.live.com.circle.follow.view.FollowSearchDialog
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.binding.interfaces.BindRefreshListener
import kotlinx.android.synthetic.main.activity_follow.*
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * 关注列表
 */
@Route(path = "/circle/follow")
class FollowActivity : BaseActivity<FollowPresenter>() {

    private var mAdapter: FollowAdapter? = null
    /**
     * Null when the intent has no FOLLOW_TYPE extra; it is passed unchanged to the adapter, the
     * search dialog and every request.
     */
    var mFollowType: String? = null

    override fun getResourceId(): Int {
        return R.layout.activity_follow
    }

    override fun init() {
        // This is read first because initRecycle and requestFollowData both use it.
        mFollowType = intent.getStringExtra(FOLLOW_TYPE)
        BusUtil.registe(this)
        initHeader()
        initRecycle()
        requestFollowData()
    }

    override fun onDestroy() {
        BusUtil.unRegiste(this)
        super.onDestroy()
    }

    private fun initRecycle() {
        mFollowRecycle.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Refresh resets paging before reloading, while load-more requests whatever page
                // the recycler currently reports.
                mFollowRecycle.resetPage()
                requestFollowData()
            }

            override fun pullUpToLoadMore() {
                requestFollowData()
            }
        })
        mFollowRecycle.setNoContentClick(View.OnClickListener { requestFollowData() })
        // The adapter gets the same totalList object as the recycler, so receiveFollowSuccessEvent
        // can use indexes in that list as adapter positions.
        mAdapter = FollowAdapter(R.layout.item_circle_follow, mFollowRecycle.totalList as MutableList<MemberInfoBean.DataBean.ListBean>)
        mAdapter!!.mFollowType = mFollowType
        mFollowRecycle!!.setAdapter(mAdapter)
    }

    private fun initHeader() {
        mHeadView?.setCenterTitle(getString(R.string.follow))
        mHeadView?.setRightImage(R.drawable.concern_nav_search, View.OnClickListener { showSearchDialog() })
    }

    private  fun showSearchDialog(){
        var dialog =  FollowSearchDialog(this);
        dialog.show();
        // The type is set after show(), so the dialog receives it only once it is already visible.
        dialog.setFollowType(mFollowType);
    }

    private fun requestFollowData() {
        // Requests a page of 10 with an empty string as the fifth argument. On success it binds
        // data.list, which may be null, then notifies the recycler.
        FollowRequestModule.getFollowListByType(this@FollowActivity, mFollowType, mFollowRecycle.getCurrntPage(),10,"",
                { memberInfo ->
                    mFollowRecycle?.bindList(memberInfo.data?.list)
                    mFollowRecycle?.notifyObserverDataChanged()
                },
        { msg ->
            mFollowRecycle?.bindList(null)
            mFollowRecycle?.notifyObserverDataChanged()
            Timber.tag("TAG")
            Timber.e(msg)
        })
    }

    @Subscribe
    fun receiveFollowSuccessEvent(event: CircleEvent.FollowSuccessFollowEvent) {
        val userId = event.userId
        val list: List<MemberInfoBean.DataBean.ListBean> = mFollowRecycle.totalList as MutableList<MemberInfoBean.DataBean.ListBean>
        // Example: if the list holds ids 5, 8 and 9 and the event carries 8, the member at index 1
        // is marked and only that row is redrawn. An id not in the list is ignored.
        val member = list.firstOrNull { it.id == userId }
        if (member == null) return
        val index = list.indexOf(member)
        // The member is changed in place, so no rebind is needed before the row is refreshed.
        member.follwed = true;
        mAdapter!!.notifyItemChanged(index)
    }

    companion object {
        /**
         * Key of the intent extra that init reads into mFollowType.
         */
        const val FOLLOW_TYPE: String = "follow_type"
        const val FOLLOW_TYPE_NEARBY:String = "follow_nearby"
        const val FOLLOW_TYPE_BIGV:String = "follow_bigv"
    }
}
