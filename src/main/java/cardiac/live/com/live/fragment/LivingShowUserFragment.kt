/*
 * Shows the host's summary after a live room ends, with a list of that host's videos, both loaded
 * by room id from the fragment arguments. onCreateView inflates the layout and sets up a join-room
 * helper that can finish the hosting activity. onActivityCreated then binds the list adapter
 * before the first fetch, because one getLiveFinishList result fills both the header and the list.
 * On success, displayDetail fills the header and the follow button, and refreshFocusStatus keeps
 * the button in step with the bean's isFocus flag. Pulling down, pulling up or tapping the empty
 * list calls getLiveFinishList again.
 */
package cardiac.live.com.live.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.adapter.LiveFinishListAdapter
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveJoinRoomHelper
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.activity.ProfileUserInfoDetailActivity
import cardiac.live.com.userprofile.bean.AnchorFinishResultBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.ui_componet.image.CustomCircleImageView

import timber.log.Timber

class LivingShowUserFragment: BaseFragment() {
    private var mAdapter: LiveFinishListAdapter? = null
    var mJoinRoomHelper: LiveJoinRoomHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The helper needs the host as a BaseActivity; its finish callback closes that activity
        // unless it is already destroyed.
        mJoinRoomHelper = LiveJoinRoomHelper(activity as BaseActivity<*>)
        mJoinRoomHelper?.mFinishCall = {
            activity?.run {
                if (activity!= null && !activity!!.isDestroyed){
                    activity!!.finish()
                }
            }
        }
        // Inflated with the application context and no parent, so no container layout params are
        // applied to the root.
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.finish_user_fragment, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than in onCreateView because initView reads views through requireView,
        // which needs the view already returned.
        initView()
    }

    private fun initView() {
        // The adapter must be attached before the first fetch so the fetched rows have an adapter
        // to show them.
        initRecycleView()
        getLiveFinishList()
        // An empty listener still makes the background clickable, so taps stop here instead of
        // reaching views behind it.
        requireView().findViewById<LinearLayout>(R.id.mFinishAnchorBackground).setOnClickListener {}
    }

    private fun displayDetail(detail: AnchorFinishResultBean.DataBean?) {
        // A null detail leaves the header as it was.
        if (detail == null) {
            return
        }
        val anchorUserId = detail.createMemberId
        requireView().findViewById<ImageView>(R.id.mFinishAnchorClose).setOnClickListener {
            // Falls back to an empty id when none is stored.
            val userId = sharePrefrences.getString("id", "")
            BusUtil.postEvent(LiveEvent.UserLeaveEvent(userId))
        }

        ImageUtil.loadImage(detail.fullHeadPortraitUrl, requireView().findViewById<CustomCircleImageView>(R.id.mFinishAnchorImage))
        requireView().findViewById<TextView>(R.id.mFinishAnchorName).excludeNull(detail.nickname)
        // A null or empty city hides the label; any other value shows it.
        if (TextUtils.isEmpty(detail.currentCity)) {
            requireView().findViewById<TextView>(R.id.mFinishAnchorCity).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.mFinishAnchorCity).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.mFinishAnchorCity).text = detail.currentCity
        requireView().findViewById<TextView>(R.id.mFinishAnchorHomePage).setOnClickListener {
            ProfileUserInfoDetailActivity.goToDetail(anchorUserId)
        }
        refreshFocusStatus(detail)
        // A followed host gets a gray button with no click; any other isFocus value gets a click
        // that sends a follow request.
        if (detail.isFocus == 1) {
            requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).setBackgroundResource(R.drawable.finish_anchor_follow_gray)
            requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).setTextColor(mContext.resources.getColor(R.color.color_cccccc))
            requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).setOnClickListener(null)
        } else {
            requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).setOnClickListener {
                UserProfileModule.followed(anchorUserId, {
                    // On success the bean is marked followed locally, then the button is refreshed
                    // and its click removed, so it cannot send a second request.
                    detail.isFocus = 1
                    refreshFocusStatus(detail)
                    requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).setTextColor(mContext.resources.getColor(R.color.color_cccccc))
                    requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).setOnClickListener(null)
                    BusUtil.postEvent(LiveEvent.SendFollowAnchorEvent())
                },{
                    val context = mContext!!
                    // 509 错误且消息带网址时不提示
                    if (!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, it)
                        } else {
                            // Without an Activity context the toast goes to the foreground
                            // activity if there is one, and the case is logged either way.
                            val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                            if (foregroundActivity != null) {
                                ToastUtils.showToast(foregroundActivity, it)
                            }
                            Timber.tag("TAG")
                            Timber.e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                })
            }
        }
    }

    private fun initRecycleView() {
        // The adapter gets the list view's own totalList, so bindList changes reach the adapter
        // through that shared list.
        mAdapter = LiveFinishListAdapter(
                R.layout.item_finish_list,
                requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).totalList as MutableList<AnchorFinishResultBean.DataBean.LiveVideoVoListBean>
        )
        requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).setAdapter(mAdapter)
        requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Resetting the page before the fetch makes pull-down start again from the first
                // page; pull-up fetches without a reset.
                requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).resetPage()
                getLiveFinishList()
            }

            override fun pullUpToLoadMore() {
                getLiveFinishList()
            }
        })
        requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).setNoContentClick {
            getLiveFinishList()
        }
        // The tapped row's id is read from the same shared totalList and passed to the helper's
        // password check.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            mJoinRoomHelper!!.validateNeedPwd((requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).totalList[position] as AnchorFinishResultBean.DataBean.LiveVideoVoListBean).id)
        }
    }

    /**
     * detail为null，或者没有关注时，按钮都是没关注状态
     */
    fun refreshFocusStatus(detail: AnchorFinishResultBean.DataBean?) {
        // Only isFocus equal to 1 counts as followed.
        if (detail != null && detail.isFocus == 1) {
            requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).text = "已关注"
            requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).setBackgroundResource(R.drawable.finish_anchor_follow_gray)
        } else {//没关注或者是 detail为空的情况都走这个逻辑
            requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).text = "+关注"
            requireView().findViewById<TextView>(R.id.mFinishAnchorFollow).setBackgroundResource(R.drawable.finish_anchor_homepage_background)
        }
    }

    fun getLiveFinishList() {
        // The room id comes from the "roomId" argument and is passed on even if it is null.
        val roomId = arguments?.getString("roomId")
        LiveNetModule.getFinishAnchorInfo(roomId, {
            // The callback can arrive after the view is destroyed; returning then keeps
            // requireView from throwing.
            if (view == null) return@getFinishAnchorInfo
            displayDetail(it)
            requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).bindList(it?.liveVideoVoList)
            requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).notifyObserverDataChanged()
        }, {
            if (view == null) return@getFinishAnchorInfo
            // On failure the list is rebound with null, and the no-content click set in
            // initRecycleView lets the user retry the fetch.
            requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).bindList(null)
            requireView().findViewById<BindListContentView>(R.id.mFinishAnchorList).notifyObserverDataChanged()
            val context = mContext!!
            // 509 错误且消息带网址时不提示
            if (!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, it)
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }
        })
    }
}
