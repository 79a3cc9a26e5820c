/*
 * Shows a list of categories in a fragment. onCreateView inflates the layout and wraps it in an
 * AllCategoryHolder. initRecycle then binds an adapter to the shared mList, and getAllCategory
 * asks UserProfileModule for skill labels. On success the labels are appended to mList and the
 * adapter is notified; on failure the message may be shown as a toast. initRecycle has to run
 * before getAllCategory, because the success callback dereferences mAdapter with !!.
 */
package cardiac.live.firstpage.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cardiac.live.adapter.AllCategoryListAdapter
import cardiac.live.bean.HomeFilterParams
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.bean.AllCategoryBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.all_category_fragment_layout.*
import timber.log.Timber

class AllCategoryFragment : BaseFragment() {

    var mHolder: AllCategoryHolder? = null
    var mParams: HomeFilterParams = HomeFilterParams()
    private var mAdapter: AllCategoryListAdapter? = null
    /**
     * The adapter receives this same list instance, so appending to it and then calling
     * notifyDataSetChanged updates the display. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    var mList: MutableList<AllCategoryBean.DataBean> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The view is inflated from the application context, without a parent.
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.all_category_fragment_layout, null)
        mHolder = AllCategoryHolder(view)

        initRecycle()

        getAllCategory()
        return view
    }

    private fun initRecycle() {
        mAdapter = AllCategoryListAdapter(mContext, R.layout.item_all_category_list, mList)
        // mAllCategoryList is a synthetic view property, looked up inside containerView through
        // LayoutContainer.
        mHolder!!.mAllCategoryList!!.adapter = mAdapter
        mHolder!!.mAllCategoryList!!.dividerHeight = 0
    }

    private fun getAllCategory() {
        UserProfileModule.getSkillLabelList({
            // Results are copied into a new ArrayList and appended, not swapped in, so the adapter
            // keeps pointing at mList.
            mList.addAll(ArrayList(it))
            mAdapter!!.notifyDataSetChanged()
        }, {
            // mContext must be non-null when the request finishes, or this throws.
            val mContext = this.mContext!!
            // Error messages carrying a 509 code together with a URL are not shown to the user
            if (!it.isNullOrEmpty()) {
                if (!(it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {
                    // The message is shown in mContext when it is an Activity; otherwise the
                    // foreground activity is used if there is one. The log line is written whether
                    // or not a toast appeared.
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, it)
                    } else {
                        val currentActy = ApplicationDelegate.delegateInstance?.getForegroundActivity()
                        if (currentActy != null) {
                            ToastUtils.showToast(currentActy, it)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                    }


                }
            }
        })

    }

    /**
     * Holder that exposes the layout's synthetic views through containerView.
     */
    class AllCategoryHolder(override val containerView: View?) : LayoutContainer
}
