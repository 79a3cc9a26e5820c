/*
 * Shows a paged, refreshable list of skill entries for the id and type passed in the fragment
 * arguments. onActivityCreated wires the list widget and adapter, then asks for the first page.
 * Every load (first, pull-down, pull-up, or a tap on the empty view) goes through
 * getSkillDetailList. That method binds the result or, on failure, binds null after an optional
 * toast. Tapping an item routes to the skills page with that item's id.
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
import cardiac.live.com.userprofile.adapter.SkillDetailListAdapter
import cardiac.live.com.userprofile.bean.SkillDetailListBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import com.binding.interfaces.BindRefreshListener
import kotlinx.android.synthetic.main.fragment_skill_category.*
import timber.log.Timber

class SkillCategoryListment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // The view is inflated against the application context with no parent, kept in mRootView
        // and returned.
        mRootView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_skill_category,null)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listeners are wired before the first request.
        initRecycleView()
        getSkillDetailList()
    }
    private var mAdapter: SkillDetailListAdapter?=null
    private fun initRecycleView(){
        // The adapter is built over the list widget's totalList, and item clicks read that same
        // totalList by position.
        mAdapter = SkillDetailListAdapter(R.layout.item_skill_category,
            mSkillCategoryList.totalList as MutableList<SkillDetailListBean.DataBean.ListBean>)
        mSkillCategoryList!!.setAdapter(mAdapter)
        mSkillCategoryList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Pull-down resets the widget's page before fetching, while pull-up fetches with
                // whatever currntPage the widget holds.
                mSkillCategoryList.resetPage()
                getSkillDetailList()
            }

            override fun pullUpToLoadMore() {
                getSkillDetailList()
            }
        })
        mSkillCategoryList.setNoContentClick(View.OnClickListener {
            getSkillDetailList()
        })

        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            val bean = mSkillCategoryList.totalList[i] as SkillDetailListBean.DataBean.ListBean
            val navigationResult = RouteUtils.routeNavigationResult("/userinfo/skills")
            navigationResult
                    .withString("authedId",bean.id)
                    .navigation()
        }
    }

    private fun getSkillDetailList(){
        // Both arguments are required, and arguments!! throws when none were set.
        UserProfileModule.getSkillDetailList(mSkillCategoryList.currntPage,arguments!!.getString("id"),arguments!!.getInt("type"),{
            mSkillCategoryList?.bindList(it)
            mSkillCategoryList?.notifyObserverDataChanged()
        },{
            // A message is toasted unless it holds both "509" and "http" in any case ("https"
            // already contains "http"). For example, "509 busy" is toasted, but a 509 message with
            // an http address is silent.
            val context = mContext
            // No toast for a 509 message that carries a URL
            if (!it.isNullOrEmpty() && (!it.contains("509") || !(it.contains("https",true) || it.contains("http",true))))
            {
                // Without an Activity context, the toast goes to the foreground activity if one
                // exists, and the case is logged.
                if( context !=null && context is Activity)
                {
                    ToastUtils.showToast(context,it)
                }else{
                    ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { activity ->
                        ToastUtils.showToast(activity,it)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            // On failure the list is still bound, with null, and observers are notified just as on
            // success.
            mSkillCategoryList?.bindList(null)
            mSkillCategoryList?.notifyObserverDataChanged()
        })
    }

}
