/*
 * Shows a row of short-video category tabs and swaps a ShortVideoFragment into the R.id.fragment
 * container for whichever tab is picked. onCreateView inflates the layout, and init stores the
 * TabLayout and requests categories. On success the fixed tabs are prepended and the list goes to
 * initTabAndViewPager, which builds a TablayoutHelper, wires the selection listener and shows the
 * 热门 page; on failure the message may be shown as a toast. The fragment is registered on BusUtil
 * from onCreate to onDestroy, so a LoginStatusEvent in that span clears the tabs and runs the
 * whole request again.
 */
package cardiac.live.live.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.TablayoutHelper
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.google.android.material.tabs.TabLayout

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class ShortVideoLabelFragment : BaseFragment() {

    /**
     * Set in init before the category request starts, because the success callback dereferences it
     * with !!.
     */
    var mTab: TabLayout? = null
    private var mTabHelper: TablayoutHelper? = null
    /**
     * Holds the tab list including the prepended entries, so a tab position indexes straight into
     * it.
     */
    private var mTags: List<TagBean.DataBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events between the two.
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflated with the application context and no parent, so the container is not used for
        // layout params.
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_video_label_layout, null)
        init(view)

        return view
    }

    private fun init(view: View) {
        mTab = view.findViewById(R.id.tab)
        getShortVideoLabel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Example: the server returns [A, B]; logged in gives [关注, 热门, A, B], and logged out gives
     * [热门, A, B].
     */
    private fun getShortVideoLabel() {
        ShortVideoModule.getShortVideoCategory({ category ->
            val categorys = ArrayList<TagBean.DataBean>(category)
            categorys.add(0, TagBean.DataBean("hot123", "热门"))
            if (isLogin()) {
                // Inserted at 0 after 热门, so 关注 ends up first and 热门 moves to index 1.
                categorys.add(0, TagBean.DataBean("follow123", "关注"))
            }
            initTabAndViewPager(categorys, mTab!!)
        }, { msg ->
            val context = mContext!!
            // Messages carrying a "509" code together with a link are not shown
            if (!msg.isNullOrEmpty() && !(msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true)))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {

                    // When the fragment's context is not an Activity, the toast falls back to the
                    // foreground activity if there is one, and the error is logged either way.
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

    private fun initTabAndViewPager(tags: List<TagBean.DataBean>?, mTab: TabLayout) {
        // A null list returns before any state changes, so the old mTags and helper stay in place.
        if (tags == null) return
        mTags = tags

        // A new helper is built on every call, so a rebuild after a login change replaces the
        // previous one.
        mTabHelper = TablayoutHelper(mContext, mTab)
        mTabHelper!!.mStyleBuilder = TablayoutHelper.Builder().normalTextStyle(R.style.custom_style)
                .checkedTextStyle(R.style.custom_style_red)
                .indicatorColor(mContext.resources.getColor(R.color.transparent)) //transparent
                .normalBackground(0)
                .checkedBackground(R.drawable.shape_circle_red_15)
                .itemLayout(R.layout.item_video_tab)
                .tabTextViewId(R.id.mTabTextVideo)
                .tabIndicatorViewId(R.id.mTabIndicatorVideo)

        mTabHelper!!.initTablayout(tags)

        mTabHelper?.apply {
            // Maps the selected position to the mTags entry and replaces the child fragment with
            // one created for that entry's id.
            setMTabSelectListener { position ->
                this@ShortVideoLabelFragment.mTabHelper?.apply {
                    val fragment1 = ShortVideoFragment.newInstance(mTags!![position].id)
                    val transaction = childFragmentManager.beginTransaction()
                    replaceFragment(fragment1, transaction, R.id.fragment)
                }
            }
        }
        val transaction = childFragmentManager.beginTransaction()
        // commitNow places the child fragment synchronously before the 热门 tab is selected: index 1
        // after 关注 when logged in, index 0 when logged out.
        val hotIndex = if (isLogin()) 1 else 0
        transaction.replace(R.id.fragment, ShortVideoFragment.newInstance(mTags!![hotIndex].id)).commitNow()
        mTab.getTabAt(hotIndex)?.select()
    }



    @Subscribe
    fun refreshInfo(event: LoginStatusEvent) {
        // Detaches the previous helper's listener before the tabs are rebuilt, because
        // initTabAndViewPager installs a fresh helper with its own listener.
        mTabHelper?.mTabListener?.let { mTab?.removeOnTabSelectedListener(it) }
        mTab?.removeAllTabs()
        // Requests the categories again, so the 关注 tab appears or disappears to match the new
        // login state.
        getShortVideoLabel()
    }

    @Subscribe
    fun refreshList(event: ShortVideoEvent.RefreshShortVideoEvent) {
    }

}
