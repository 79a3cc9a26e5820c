/*
 * Shows a two-tab screen whose tabs use custom views, each with a text and an indicator, and
 * switches ViewPager pages with ProfileOrderRecordsAdapter. Tab index and page index are treated
 * as the same number. mLastTab is shared state that records which tab is currently styled as
 * highlighted. The tab listener and the page listener both unstyle that tab, style the new one and
 * update mLastTab, so tapping a tab and swiping give the same look.
 */
package cardiac.live.com.userprofile.activity

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.ProfileOrderRecordsAdapter
import cardiac.live.com.userprofile.bean.ProfileTabBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.profile_order_records.*

/**
 * 接单记录
 */

@Route(path = "/userinfo/orderRecords")
class ProfileOrderRecordsActivity : BaseActivity<DefaultPresenter>() {

    // Only the order of these titles matters, because tab i is paired with page i.
    var TAGS: List<ProfileTabBean>? = null

    // Stays null only if no tabs were added. Both listeners check for null before unstyling it.
    var mLastTab: TabLayout.Tab? = null

    override fun getResourceId(): Int {
        return R.layout.profile_order_records
    }

    override fun init() {
        initTabAndViewPager()
        mProfileRecordsBack.setOnClickListener { onBackPressed() }
    }

    private fun initTabAndViewPager() {
        TAGS = listOf(ProfileTabBean("接单记录"), ProfileTabBean("下单记录"))
        // The tabs are built before the pager gets its adapter, because onPageSelected looks tabs
        // up by page position.
        initTab(TAGS)
        initViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private fun initViewPager() {
        mProfileRecordsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val tabLayout = mProfileRecordsTab
                // Moves the tab indicator smoothly while swiping, so position 0 with offset 0.5
                // places it halfway between the two tabs.
                tabLayout.setScrollPosition(position, positionOffset, true)
            }

            // Swiping reaches this callback first, and selecting the tab here keeps the tab layout
            // in step with the page. Tapping a tab runs onTabSelected, whose
            // setCurrentItem lands here again with mLastTab already equal to the tab, so restyling
            // it twice is harmless.
            override fun onPageSelected(position: Int) {
                if (mLastTab != null) {
                    mLastTab!!.customView!!.findViewById<TextView>(R.id.mTabText)
                            .setTextAppearance(this@ProfileOrderRecordsActivity, R.style.custom_style)
                    mLastTab!!.customView!!.findViewById<View>(R.id.mTabIndicator)
                            .visibility = View.INVISIBLE
                }
                // The !! throws if the adapter has more pages than there are tabs.
                val tab = mProfileRecordsTab.getTabAt(position)!!
                tab.customView!!.findViewById<TextView>(R.id.mTabText)
                        .setTextAppearance(this@ProfileOrderRecordsActivity, R.style.custom_style_big)
                tab.customView!!.findViewById<View>(R.id.mTabIndicator)
                        .visibility = View.VISIBLE

                mLastTab = tab
                // If the tab was not already selected, this fires onTabSelected, whose
                // setCurrentItem targets the page already shown.
                tab.select()
            }
        })
        val adapter = ProfileOrderRecordsAdapter(supportFragmentManager)
        mProfileRecordsViewPager.adapter = adapter
    }

    private fun initTab(tags: List<ProfileTabBean>?) {
        //第一个 tab 默认高亮显示
        if (tags != null) {
            // The first tab is styled as highlighted because the pager starts on page 0.
            for (i in tags.indices) {
                val tab = tags[i]
                val view = View.inflate(this,
                        R.layout.item_profile_tab, null)
                val title = view.findViewById<TextView>(R.id.mTabText)
                val indicator = view.findViewById<View>(R.id.mTabIndicator)
                title.text = tab.name
                if (i == 0) {
                    indicator.visibility = View.VISIBLE
                    title.setTextAppearance(this, R.style.custom_style_big)
                } else {
                    title.setTextAppearance(this, R.style.custom_style)
                    indicator.visibility = View.INVISIBLE
                }
                mProfileRecordsTab.addTab(mProfileRecordsTab.newTab().setCustomView(view))
                // Runs on every pass, but always points at tab 0. With an empty list the loop does
                // not run and mLastTab stays null.
                mLastTab = mProfileRecordsTab.getTabAt(0)
            }
        }
        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab never reaches it. That is why the loop styles tab 0 by hand.
        mProfileRecordsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //选择的时候
                if (mLastTab != null) {
                    mLastTab!!.customView!!.findViewById<TextView>(R.id.mTabText)
                            .setTextAppearance(this@ProfileOrderRecordsActivity, R.style.custom_style)
                    mLastTab!!.customView!!.findViewById<View>(R.id.mTabIndicator)
                            .visibility = View.INVISIBLE
                }
                val currentCustomTextView = tab!!.customView!!.findViewById<TextView>(R.id
                        .mTabText)
                currentCustomTextView.
                        setTextAppearance(this@ProfileOrderRecordsActivity, R.style.custom_style_big)
                tab.customView!!.findViewById<View>(R.id.mTabIndicator)
                        .visibility = View.VISIBLE
                mLastTab = tab
                val viewPager = mProfileRecordsViewPager
                // Switching pages here triggers onPageSelected, which applies the same styling
                // again.
                viewPager.setCurrentItem(tab.position)
            }

            // Only the text style is reset here. The old tab's indicator is hidden through
            // mLastTab in onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //没有选择的时候
                val customView = tab!!.customView
                customView!!.findViewById<TextView>(R.id
                        .mTabText).setTextAppearance(this@ProfileOrderRecordsActivity, R.style.custom_style)
            }

            // Tapping the tab that is already selected changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }
}
