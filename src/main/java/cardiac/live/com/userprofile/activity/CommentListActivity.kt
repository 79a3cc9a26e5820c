/*
 * Shows a paged list of skill comments for the authedId passed in the intent, using the
 * mCommentList view, which holds the loaded items and the current page. Pull-down resets paging
 * and reloads. Pull-up and a tap on the empty view both call getCommentList, which uses the
 * createDate of the last loaded comment as the cursor. Successful results are bound into the list.
 * Errors may show a toast and still bind null so the view updates.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.view.View
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.CommentListAdapter
import cardiac.live.com.userprofile.bean.CommentListBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import com.alibaba.android.arouter.facade.annotation.Route
import com.binding.interfaces.BindRefreshListener
import kotlinx.android.synthetic.main.comment_list_activity.*
import timber.log.Timber

@Route(path = "/userinfo/commentList")
class CommentListActivity : BaseActivity<DefaultPresenter>() {
    private lateinit var mAdapter: CommentListAdapter
    /**
     * Set from the authedId extra in init and passed unchanged to every request, even when it is
     * null.
     */
    var mAuthId: String? = null
    override fun getResourceId(): Int {
        return R.layout.comment_list_activity
    }

    override fun init() {
        mAuthId = intent.getStringExtra("authedId")
        initHeader()
        initRecycle()

        getCommentList()
    }

    private fun initRecycle() {
        // The adapter is built on mCommentList.totalList, the same list that getCommentList reads
        // for its cursor. The unchecked cast assumes every element is a CommentListBean.
        mAdapter = CommentListAdapter(this, R.layout.item_skill_comment_layout,
            mCommentList.totalList as MutableList<CommentListBean>)
        mCommentList!!.setAdapter(mAdapter)
        mCommentList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullUpToLoadMore() {
                getCommentList()
            }

            override fun pullDownRefresh() {
                // Paging is reset before fetching, so the request takes the first-page branch
                // below.
                mCommentList.resetPage()
                getCommentList()
            }

        })

        mCommentList.setNoContentClick(object : View.OnClickListener {
            override fun onClick(view: View) {
                getCommentList()
            }
        })
    }

    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.comment))
        mHeadView!!.setLeftImage(R.drawable.icon_back, object : View.OnClickListener {
            override fun onClick(view: View) {
                destroy()
            }

        })
    }

    fun getCommentList() {
        // The cursor is the current time when nothing is loaded, otherwise the createDate of the
        // last loaded comment. For example, if the last item has createDate 5000 and the page is
        // 2, the request is sent with 5000.
        val pageTime =

            if (mCommentList.totalList.isEmpty()) {
                System.currentTimeMillis()
            } else {
                (mCommentList.totalList.get(mCommentList.totalList.size - 1) as CommentListBean).createDate
            }
        // Page 1 always uses the current time, even when older items are still in the list. This
        // keeps a refresh from continuing after stale data.
        val resultTime =
            if (mCommentList.getCurrntPage() == 1) {
                System.currentTimeMillis()
            } else {pageTime}
        UserProfileModule.getSkillCommentList(resultTime, mAuthId, {
            mCommentList?.bindList(it)
            mCommentList?.notifyObserverDataChanged()
        }, {
            val context = mContext!!
            // A 509 error that carries a URL is not shown to the user
            if (!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, it)
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }
            // Binding null after an error still notifies the list, so it updates even when nothing
            // was loaded.
            mCommentList?.bindList(null)
            mCommentList?.notifyObserverDataChanged()
        })
    }
}
