/*
 * Lists a member's skills for the user_id passed in arguments and opens the skill screen for a
 * tapped row. onCreateView inflates the layout, finds the list view, wires the adapter and refresh
 * listeners, reads the user id and starts the first request, in that order. getSkillsList hands
 * the result, or null on failure, to the list view with bindList, and onDestroy calls stopIfPlay
 * on CustomVoicePlayer.
 */
package cardiac.live.com.userprofile.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.MemberSkillsAdapter
import cardiac.live.com.userprofile.bean.MemberSkillBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import timber.log.Timber

class ProfileSkillListFragment : BaseFragment() {

    var mSkillList: BindListContentView? = null

    var mUserId: String? =null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.profile_skill_list, null)
        // Must be assigned before initRecycle, which dereferences mSkillList with !!.
        mSkillList = view.findViewById<BindListContentView>(R.id.mSkillList)
        initRecycle()
        // Read before getSkillsList so the first request carries the user id; Bundle.getString
        // leaves it null if the key is absent, while a missing arguments bundle throws.
        mUserId = arguments!!.getString("user_id")
        getSkillsList()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base onDestroy; the player is obtained with mContext, so mContext is
        // still used at this point.
        CustomVoicePlayer.getInstance(mContext).stopIfPlay()
    }

    private var mAdapter: MemberSkillsAdapter? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
    private fun initRecycle() {
        mAdapter = MemberSkillsAdapter(
                mContext,
                R.layout.member_skill_item,
                mSkillList!!.totalList as MutableList<MemberSkillBean.DataBean>)
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            val bean = mSkillList!!.totalList[i] as MemberSkillBean.DataBean
            // Only the tapped bean's id is sent, under the key authedId.
            RouteUtils.routeNavigationResult("/userinfo/skills")
                    .withString("authedId", bean.id)
                    .navigation()
        }
        mSkillList!!.setAdapter(mAdapter)

        // 下拉刷新
        mSkillList!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // resetPage precedes the fetch; getMemberSkillList is given only mUserId, so a
                // pull-up repeats the same request rather than passing a page.
                mSkillList!!.resetPage()
                getSkillsList()
            }

            override fun pullUpToLoadMore() {
                getSkillsList()
            }
        })

        // 网络异常重新连接
        mSkillList!!.setNoContentClick(View.OnClickListener { view -> getSkillsList() })
    }
    fun getSkillsList(){
        // Success binds the returned data; failure binds null and then toasts the message unless
        // it is null, empty, or contains 509 along with http in any case, so "HTTP 509" stays
        // silent.
        UserProfileModule.getMemberSkillList(mUserId,
                { data ->
                mSkillList?.bindList(data)
                mSkillList?.notifyObserverDataChanged()
            },{
                error ->
                mSkillList?.bindList(null)
                mSkillList?.notifyObserverDataChanged()
                val context = mContext!!
                if (!error.isNullOrEmpty()) {
                    // 509 errors mentioning an http(s) address are not shown
                    if (!(error.contains("509") && (error.contains("https", ignoreCase = true) || error.contains("http", ignoreCase = true)))) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, error)
                        } else {
                            // If mContext is not an Activity, the toast goes to the foreground
                            // activity when there is one, and the context is logged either way; a
                            // null mContext throws at the !! above.
                            val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                            if (activity != null) {
                                ToastUtils.showToast(activity, error)
                            }
                            val contextNull = "context不是baseacitivyt的子类 ----$context"
                            Timber.tag("TAG").e(contextNull)
                        }
                    }
                }
            }
        )
    }
}
