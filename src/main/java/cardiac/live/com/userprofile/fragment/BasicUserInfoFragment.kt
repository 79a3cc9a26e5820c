/*
 * Renders a member's profile summary: verification state, signature, attribute and label tags, and
 * grids of guards, vehicles, medals and gifts. onViewCreated reads the user id from the arguments,
 * prepares grids and click handlers, then sends four independent requests through
 * UserProfileModule. Each success callback fills only its own section and first checks that the
 * view still exists, because replies can arrive after the view is destroyed. Several branches
 * compare userId with the stored "id" preference, so the viewer's own profile gets extra behavior:
 * verification prompts and the edit screen.
 */
package cardiac.live.com.userprofile.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.PersonalBasicGiftAdapter
import cardiac.live.com.userprofile.adapter.PersonalBasicGuardAdapter
import cardiac.live.com.userprofile.adapter.PersonalBasicMedalAdapter
import cardiac.live.com.userprofile.adapter.PersonalBasicVehicleAdapter
import cardiac.live.com.userprofile.bean.DetailMountsBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import timber.log.Timber

/**
 * 个人用户信息
 */
class BasicUserInfoFragment : BaseFragment() {

    /**
     * Read from the "user_id" argument in onViewCreated; it stays null until then, and also when
     * no argument was given.
     */
    private var userId: String? = null

    /**
     * Builds the fragment through arguments so the id survives fragment recreation; the key must
     * match the one read in onViewCreated.
     */
    companion object {

        @JvmStatic
        fun newInstance(userId: String?) =
                BasicUserInfoFragment().apply {
                    arguments = Bundle().apply {
                        putString("user_id", userId)
                    }
                }
    }

    /**
     * Only inflates the layout; all lookups wait for onViewCreated, since requireView() fails
     * before the view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.member_basic_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            userId = bundle.getString("user_id")
        }
        // initView must run before loadData so every RecyclerView has its layout manager before
        // any adapter is set.
        initView()
        initData()
        loadData()
    }

    /**
     * The four requests may finish in any order; none of them depends on another.
     */
    fun loadData() {
        getUserInfo(userId)
        getUserAwardInfo(userId)
        getUserMountsInfo(userId)
        getUserGiftData(userId)
    }

    /**
     * 请求失败提示: 含 509 且带链接的错误信息不提示
     */
    private fun handlerFaile(message: String?, context: Context?) {
        if (message == null || message.isEmpty()) return
        if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
            if (context is Activity) {
                ToastUtils.showToast(context, message)
            } else {
                // A null or non-Activity context falls back to the foreground activity. The log
                // line below is written even when that fallback succeeds.
                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (activity != null) {
                    ToastUtils.showToast(activity, message)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        }
    }

    /**
     * 获取个人礼物数据
     */
    private fun getUserGiftData(userId: String?) {
        // Failures pass a null context, so they always take the foreground-activity path of
        // handlerFaile.
        UserProfileModule.getUserGiftInfo(userId, success = {
            if (view == null) return@getUserGiftInfo
            if (it != null && it.isNotEmpty()) {
                // The gift header is shown only for a non-empty list; a null or empty list hides
                // it.
                requireView().findViewById<RelativeLayout>(R.id.btn_gift).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.grid_gift).adapter = PersonalBasicGiftAdapter(it)
            } else {
                requireView().findViewById<RelativeLayout>(R.id.btn_gift).visibility = View.GONE
            }
        }) {
            handlerFaile(it, null)
        }
    }

    /**
     * 获取坐骑数据信息
     */
    private fun getUserMountsInfo(userId: String?) {
        UserProfileModule.getMountsInfo(userId, success = {
            displayMountsInfo(it)
        }) {
            // When mContext is an Activity, the failure toast is shown on it directly.
            handlerFaile(it, mContext!!)
        }
    }

    /**
     * Guards and vehicles come in one reply. The guard grid is never hidden, while the vehicle
     * section is hidden when empty.
     */
    private fun displayMountsInfo(mountsInfo: DetailMountsBean.DataBean?) {
        if (view == null) return
        val memberGuardVoList = mountsInfo?.memberGuardVoList
        if (memberGuardVoList != null && memberGuardVoList.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.grid_guard).adapter = PersonalBasicGuardAdapter(memberGuardVoList)
        } else {
            // With no guards, one default-constructed entry is shown, so the grid holds one cell
            // instead of nothing.
            val mockList = mutableListOf(DetailMountsBean.DataBean.MemberGuardVoListBean())
            requireView().findViewById<RecyclerView>(R.id.grid_guard).adapter = PersonalBasicGuardAdapter(mockList)
        }
        val vehicleVoList = mountsInfo?.vehicleVoList
        if (vehicleVoList != null && vehicleVoList.size > 0) {
            requireView().findViewById<RelativeLayout>(R.id.btn_vehicle).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.grid_vehicle).adapter = PersonalBasicVehicleAdapter(vehicleVoList)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.btn_vehicle).visibility = View.GONE
        }
    }

    /**
     * 获取用户勋章信息
     */
    private fun getUserAwardInfo(userId: String?) {
        // Same pattern as the gift section: the medal header is visible only when at least one
        // medal is returned.
        UserProfileModule.getUserAwardList(userId, success = {
            if (view == null) return@getUserAwardList
            if (it != null && it.size > 0) {
                requireView().findViewById<RelativeLayout>(R.id.btn_medal).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.grid_medal).adapter = PersonalBasicMedalAdapter(it)
            } else {
                requireView().findViewById<RelativeLayout>(R.id.btn_medal).visibility = View.GONE
            }
        }) {
            handlerFaile(it, mContext!!)
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo(userId: String?) {
        // An absent "id" preference gives "", so a null userId never matches and the other-member
        // request is sent.
        val loginId = getSharePrefrences().getString("id", "")
        if (userId == loginId) {
            UserProfileModule.getMineInfo(success = {
                displayDetail(it)
            }) {
                handlerFaile(it, null)
            }
        } else {
            UserProfileModule.getMemberInfo(userId, success = {
                displayDetail(it)
            }) {
                handlerFaile(it, null)
            }
        }
    }

    /**
     * 展示用户信息列表
     */
    private fun displayDetail(detail: MineMemberInfoBean.DataBean?) {
        // Returns quietly on a null detail or a destroyed view; the sections keep their layout
        // defaults.
        if (null == detail || view == null) return
        // Only the value 1 counts as verified; any other value takes the unverified branch.
        if (detail.realCertification == 1) {
            requireView().findViewById<TextView>(R.id.tvApproveContent)?.text = "已认证"
            val noApproveDrawable = mContext!!.resources.getDrawable(R.drawable.ic_profile_yes_approve)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            noApproveDrawable.setBounds(0, 0, noApproveDrawable.minimumWidth, noApproveDrawable.minimumHeight)
            requireView().findViewById<TextView>(R.id.tvApproveContent)?.setCompoundDrawables(noApproveDrawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tvApproveTips).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvApproveContent)?.text = "未认证"
            val noApproveDrawable = mContext!!.resources.getDrawable(R.drawable.ic_profile_no_approve)
            noApproveDrawable.setBounds(0, 0, noApproveDrawable.minimumWidth, noApproveDrawable.minimumHeight)
            requireView().findViewById<TextView>(R.id.tvApproveContent)?.setCompoundDrawables(noApproveDrawable, null, null, null)
            // The prompt and the click-through to real-name verification apply only when viewing
            // your own profile.
            if (userId == getSharePrefrences().getString("id", "")) {
                requireView().findViewById<TextView>(R.id.tvApproveTips).visibility = View.VISIBLE
            }
            if (userId == getSharePrefrences().getString("id", "")) {
                requireView().findViewById<RelativeLayout>(R.id.btnApproveLayout)?.setOnClickListener {
                    //跳转实名认证
                    val urlPathRename: String = NetConstant.webPrefix +
                            "realNameFristStep?token=" +
                            getSharePrefrences().getString("token", "") + "&hasandroid=1&has_1v1=1"
                    Timber.tag("TAG").d("打印加载地址:${NetConstant.webPrefix}realNameFristStep")
                    RouteUtils.routeNavigationResult("/common/web")
                            .withString("web_url", urlPathRename)
                            .navigation()
                }
            }
        }
        // The signature is set even when null, which blanks the text view.
        requireView().findViewById<TextView>(R.id.tv_introduce).text = detail.signature
        // Each attribute string from getUserInfoList becomes one tag inflated from
        // item_userpersonal_info.
        requireView().findViewById<TagFlowLayout>(R.id.girdUserInfo).adapter =
                object : TagAdapter<String>(getUserInfoList(detail)) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                        return (LayoutInflater.from(mContext).inflate(R.layout.item_userpersonal_info, parent, false) as TextView).apply {
                            text = t
                        }
                    }
                }
        //处理标签部分的
        val labelList = detail.labels?.takeIf { it.isNotEmpty() }?.split(",")
        if (null != labelList && labelList.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.btnLabelLayout).visibility = View.VISIBLE
            requireView().findViewById<TagFlowLayout>(R.id.girdLabel).adapter =
                    object : TagAdapter<String>(labelList) {
                        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                            return (LayoutInflater.from(mContext).inflate(R.layout.item_userpersonal_label, parent, false) as TextView).apply {
                                text = t
                            }
                        }
                    }
        } else {
            requireView().findViewById<LinearLayout>(R.id.btnLabelLayout).visibility = View.GONE
        }
    }

    /**
     * The gender/age entry is always first. Every other entry is added only when its field is
     * non-empty, in a fixed order.
     */
    private fun getUserInfoList(bean: MineMemberInfoBean.DataBean): List<String> {
        val list = arrayListOf<String>()
        // Any gender value other than 1 is shown as female. For example, gender 2 with age 25
        // gives "女  25岁".
        if (bean.gender == 1) {
            list.add("男  ${bean.age}岁")
        } else {
            list.add("女  ${bean.age}岁")
        }
        if (!TextUtils.isEmpty(bean.currentCity)) {
            list.add("所在地: ${bean.currentCity}")
        }
        if (!TextUtils.isEmpty(bean.height)) {
            list.add("身高: ${bean.height}")
        }
        if (!TextUtils.isEmpty(bean.educationBackground)) {
            list.add("学历: ${bean.educationBackground}")
        }
        if (!TextUtils.isEmpty(bean.physicalCharacteristic)) {
            list.add("体型: ${bean.physicalCharacteristic}")
        }
        if (!TextUtils.isEmpty(bean.glamourPlace)) {
            list.add("魅力部位: ${bean.glamourPlace}")
        }
        if (!TextUtils.isEmpty(bean.occupation)) {
            list.add("职业: ${bean.occupation}")
        }
        if (!TextUtils.isEmpty(bean.annualIncome)) {
            list.add("年收入: ${bean.annualIncome}")
        }
        if (!TextUtils.isEmpty(bean.affectiveState)) {
            list.add("情感状态: ${bean.affectiveState}")
        }
        return list
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //如果当前人不是本人,则审核 标签隐藏
        if (userId != getSharePrefrences().getString("id", "")) {
            // Hides the verification prompt for other users up front. displayDetail shows it again
            // only for the viewer's own unverified profile.
            requireView().findViewById<TextView>(R.id.tvApproveTips).visibility = View.GONE
        }
    }

    /**
     * 初始化组件
     */
    private fun initView() {
        // Each grid uses four columns, so for example nine medals fill three rows: 4, 4 and 1.
        requireView().findViewById<RecyclerView>(R.id.grid_guard)?.layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.grid_vehicle)?.layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.grid_medal)?.layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.grid_gift)?.layoutManager = GridLayoutManager(context, 4)

        // The introduction, attribute and label areas all lead to the same destination, chosen by
        // toLookUserInfo.
        requireView().findViewById<LinearLayout>(R.id.btnIntroduceLayout)?.setOnClickListener {
            toLookUserInfo()
        }
        requireView().findViewById<LinearLayout>(R.id.btnUserInfoLayout)?.setOnClickListener {
            toLookUserInfo()
        }
        requireView().findViewById<LinearLayout>(R.id.btnLabelLayout)?.setOnClickListener {
            toLookUserInfo()
        }
        requireView().findViewById<RelativeLayout>(R.id.btn_medal)?.setOnClickListener {
            val url = getFunctionWebUrl("medal")
            // The member id is appended with "&", which joins correctly only when the URL from
            // getFunctionWebUrl already has a query string.
            val medalUrl = "$url&memberId=$userId"
            RouteUtils.routeNavigationResult("/common/web")
                    .withString("web_url", medalUrl)
                    .navigation()
        }
        // Passes the id under "user_id", the same key this fragment reads from its own arguments.
        requireView().findViewById<RelativeLayout>(R.id.btn_guard)?.setOnClickListener {
            //守护跳转列表页
            RouteUtils.routeNavigationResult("/userinfo/memberGuardList")
                    .withString("user_id", userId)
                    .navigation()
        }
    }

    /**
     * 查看某人的信息
     */
    private fun toLookUserInfo() {
        // Your own profile opens the editor without an id; any other member opens the detail
        // screen with the id under the key "userId".
        if (userId == getSharePrefrences().getString("id", "")) {
            RouteUtils.routeNavigation("/userinfo/edit")
        } else {
            RouteUtils.routeNavigationResult("/userinfo/otherDetail")
                    .withString("userId", userId)
                    .navigation()
        }
    }
}
