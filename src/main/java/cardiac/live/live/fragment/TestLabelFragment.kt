/*
 * Loads the first-level live categories and shows one ViewPager page per category, with a styled
 * TabLayout kept in step with the pager. onCreateView inflates the layout, and init finds the
 * pager and tab views before the request starts. On success initTabAndViewPager sets the adapter,
 * then builds a TablayoutViewPagerHelper and runs initTab and initViewPager. On failure the
 * message is shown as a toast, unless it is empty or carries a 509 code together with a link.
 */
package cardiac.live.live.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import cardiac.live.adapter.TestLabelPagerAdapter
import cardiac.live.com.live.bean.LiveCategoryBean
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R

import com.google.android.material.tabs.TabLayout

import java.util.Timer

import timber.log.Timber

class TestLabelFragment : BaseFragment() {

    /**
     * Assigned only when the category request succeeds, and holds the same list the adapter and
     * tabs are built from.
     */
    var mTags: List<LiveCategoryBean.DataBean>? = null
    var mVideoLabelPager: ViewPager? = null
    private var mPageAdapter: TestLabelPagerAdapter? = null
    private var mTabHelper: TablayoutViewPagerHelper? = null


    var mCountDownTimer : Timer? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    var mHandler : Handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflated with the application context and no parent view.
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_test_label_layout, null)
        init(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    var mTab  : TabLayout? = null

    private fun init(view: View) {
        mVideoLabelPager = view.findViewById(R.id.mTestLabelPager)
        // Both views must be found before getLiveLabel, because the success callback uses mTab
        // with !! and the pager with !!.
        mTab = view.findViewById(R.id.mTestTabLayout)

        getLiveLabel()



    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

    }

    private fun getLiveLabel() {
        LiveNetModule.getFirstCategory({ category ->
            val oneCategoty = ArrayList<LiveCategoryBean.DataBean>(category)
            initTabAndViewPager(oneCategoty, mTab!!)
        }, { msg ->
            val context = mContext!!
            // Messages carrying a "509" code together with a link are not shown
            if (!msg.isNullOrEmpty() && !(msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true)))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {

                    // When the context is not an Activity, the toast uses the foreground activity
                    // if one exists, and the context is logged either way.
                    val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity

                    if (activity != null) {

                        ToastUtils.showToast(activity, msg)

                    }

                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----" + context)
                }
            }
        })
    }

    private fun initTabAndViewPager(tags: List<LiveCategoryBean.DataBean>, mTab: TabLayout) {
        //初始化vp适配
        mTags = tags
        // Pages come from the child fragment manager, so their fragments belong to this fragment
        // rather than to the activity.
        mPageAdapter = TestLabelPagerAdapter(childFragmentManager, tags)
        // The adapter is set before the helper is created with the pager, so the helper receives a
        // pager that already has its pages.
        mVideoLabelPager!!.adapter = mPageAdapter
        mTabHelper = TablayoutViewPagerHelper(mContext, mVideoLabelPager, mTab)
        mTabHelper!!.mStyleBuilder = TablayoutViewPagerHelper.Builder().normalTextStyle(R.style.custom_style)
                .checkedTextStyle(R.style.custom_style_red)
                .indicatorColor(mContext.resources.getColor(R.color.transparent)) //transparent
                .normalBackground(0)
                .checkedBackground(R.drawable.shape_circle_red_15)
                .itemLayout(R.layout.item_video_tab)
                .tabTextViewId(R.id.mTabTextVideo)
                .tabIndicatorViewId(R.id.mTabIndicatorVideo)


        // Tabs are built from the list first, and then the pager is linked using a new list
        // holding the same entries.
        mTabHelper!!.initTab(tags)

        mTabHelper!!.initViewPager(ArrayList<LiveCategoryBean.DataBean>(tags))
    }

    fun startCountDownTask() {

    }


}
