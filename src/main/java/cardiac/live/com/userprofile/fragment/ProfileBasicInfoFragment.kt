/*
 * Shows the basic profile of one member. onCreateView inflates the layout, wraps it in a
 * BasicInfoHolder and calls init, which sets layout managers on four RecyclerViews, reads the
 * "user_id" argument, wires the click handlers and starts three UserProfileModule requests. Each
 * request gets a success lambda that passes the result to a display method and a failure lambda
 * that shows a toast for error text that passes the 509-and-link filter. The fragment is on the
 * BusUtil bus from onCreate to onDestroy, so a RrefeshUserInfoEvent in that window runs only the
 * user-info request again.
 */
package cardiac.live.com.userprofile.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.UserAwardBean
import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.DetailMountsBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import kotlinx.android.extensions.LayoutContainer

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class ProfileBasicInfoFragment : BaseFragment() {

    /**
     * Set in init from the "user_id" argument and stays null when that argument is absent.
     */
    private var mUserId: String? = null
    /**
     * Null until onCreateView runs. View lookups go through its containerView, and most use safe
     * calls, so they do nothing without it. The medal button lookup uses !! and needs the holder
     * to be set.
     */
    var mHolder: BasicInfoHolder? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregistration in onDestroy. Events are therefore received for the whole
        // fragment lifetime, including while no view exists.
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        var layoutId = R.layout.member_basic_info

        // Uses the application context and a null parent, so the root gets no layout params from
        // the container.
        val view = View.inflate(ApplicationDelegate.INSTANCE, layoutId, null)
        mHolder = BasicInfoHolder(view)
        // Must come after mHolder is assigned, because init finds every view through the holder.
        init()
        return view
    }

    private fun init() {
        // The guard, vehicle and medal lists scroll horizontally, and the gift list is a
        // four-column grid.
        mHolder?.containerView?.findViewById<RecyclerView>(R.id.grid_guard)?.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        mHolder?.containerView?.findViewById<RecyclerView>(R.id.grid_vehicle)?.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        mHolder?.containerView?.findViewById<RecyclerView>(R.id.grid_medal)?.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        mHolder?.containerView?.findViewById<RecyclerView>(R.id.grid_gift)?.layoutManager = GridLayoutManager(getContext(), 4)
        // A missing argument leaves the id null. Null is passed to all three requests and never
        // equals the stored id, because the preference lookup defaults to "".
        mUserId = arguments?.getString("user_id")
        val flag = mUserId == getSharePrefrences().getString("id", "")

        initListener(mUserId)

        getUserInfo(mUserId)
        getUserAwardInfo(mUserId)
        getUserMountsInfo(mUserId)
    }

    private fun getUserMountsInfo(userId: String?) {
        UserProfileModule.getMountsInfo(userId, {
            displayMountsInfo(it)
        }, {
            // mContext comes from BaseFragment. The !! means this callback needs it to be non-null
            // when the failure arrives.
            val context = mContext!!
            // Messages that carry a 509 code together with a link are not shown
            if (it != null && it.isNotEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                // An Activity context gets the toast directly. Otherwise the foreground activity
                // is used, and if that is null no toast appears, but the log line still runs.
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    activity?.let { foreground -> ToastUtils.showToast(foreground, it) }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----" + context)
                }
            }
        })
    }

    private fun initListener(userId: String?) {
        mHolder?.containerView?.findViewById<RelativeLayout>(R.id.btnApproveLayout)?.setOnClickListener {
            val message = "真人认证"
            // The message is a fixed non-empty label with no 509 in it, so this check always
            // passes and the label is always toasted. The same holds for the other label buttons
            // below.
            if (message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                activity?.let { ToastUtils.showToast(it, "真人认证") }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----null")
            }
        }

        mHolder?.containerView?.findViewById<LinearLayout>(R.id.btnUserInfoLayout)?.setOnClickListener {
            val message = "个人信息"
            if (message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                activity?.let { ToastUtils.showToast(it, "个人信息") }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----null")
            }
        }

        mHolder?.containerView?.findViewById<LinearLayout>(R.id.btnLabelLayout)?.setOnClickListener {
            val message = "我的标签"
            if (message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                activity?.let { ToastUtils.showToast(it, "我的标签") }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----null")
            }
        }

        mHolder?.containerView?.findViewById<RelativeLayout>(R.id.btn_guard)?.setOnClickListener {
            // Reads mUserId when the click happens. The medal button instead uses the userId
            // captured when initListener ran, and both hold the same value.
            RouteUtils.routeNavigationResult("/userinfo/memberGuardList")
                    .withString("user_id", mUserId)
                    .navigation()
        }

        mHolder?.containerView?.findViewById<RelativeLayout>(R.id.btn_vehicle)?.setOnClickListener {
            val message = "ta的座驾"
            if (message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                activity?.let { ToastUtils.showToast(it, "ta的座驾") }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----null")
            }
        }

        mHolder!!.containerView!!.findViewById<RelativeLayout>(R.id.btn_medal).setOnClickListener {
            // Appends "&memberId=" and the id to the medal web address. A null id becomes the text
            // "null" through Kotlin string concatenation.
            val webUrl = getFunctionWebUrl("medal") + "&memberId=" + userId
            RouteUtils.routeNavigationResult("/common/web")
                    .withString("web_url", webUrl)
                    .navigation()
        }
    }

    private fun getUserAwardInfo(userId: String?) {
        UserProfileModule.getUserAwardList(userId, {
            addUserAward(it)
        }, {
            val context = mContext!!
            // Same filter as the mounts request. "code 509" is shown because it has no link, while
            // text holding both 509 and "http" in any case is dropped. Null or empty text is
            // dropped too.
            if (it != null && it.isNotEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    activity?.let { foreground -> ToastUtils.showToast(foreground, it) }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----" + context)
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    fun getUserInfo(userId: String?) {
        // For the signed-in user's own profile, the request goes to getMineInfo with no id. Any
        // other id goes to getMemberInfo. Both branches show failures through the foreground
        // activity, not mContext.
        val flag = userId == getSharePrefrences().getString("id", "")
        if (flag) {
            UserProfileModule.getMineInfo({
                displayDetail(it)
            }, {
                if (it != null && it.isNotEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                    val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    activity?.let { foreground -> ToastUtils.showToast(foreground, it) }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----null")
                }
            })
        } else {
            UserProfileModule.getMemberInfo(userId, {
                displayDetail(it)
            }, {
                if (it != null && it.isNotEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                    val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    activity?.let { foreground -> ToastUtils.showToast(foreground, it) }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----null")
                }
            })
        }
    }

    private fun displayDetail(detail: MineMemberInfoBean.DataBean?) {
        // A null detail returns without touching the views.
        detail ?: return

        // Only the value 1 counts as verified. Any other value, such as 0, shows the unverified
        // label.
        if (detail.realNameAuthentication == 1) {
            mHolder?.containerView?.findViewById<TextView>(R.id.tvApproveContent)?.text = "已认证"
        } else {
            mHolder?.containerView?.findViewById<TextView>(R.id.tvApproveContent)?.text = "未认证"
        }

        var userInfoList = ArrayList<Any>()
        detail.gender
    }

    @Subscribe
    fun refresh(event: UserprofileEvent.RrefeshUserInfoEvent) {
        getUserInfo(arguments?.getString("user_id"))
    }

    private fun addUserAward(list: List<UserAwardBean.DataBean>?) {
    }

    private fun addUserHobbies(hobby: String) {
    }

    private fun displayMountsInfo(info: DetailMountsBean.DataBean?) {
    }

    /**
     * Implements LayoutContainer so that containerView exposes the inflated root to the fragment's
     * lookups.
     */
    class BasicInfoHolder : LayoutContainer {
        override val containerView: View?

        constructor(containerView: View?) {
            // Assigned once here and never reassigned. Each fragment view therefore gets a new
            // holder from onCreateView.
            this.containerView = containerView
        }

    }
}
