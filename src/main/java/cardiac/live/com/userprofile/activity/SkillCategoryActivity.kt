/*
 * Displays one skill category as three tabbed pages. init parses the category passed as JSON in
 * the "category_obj" extra and titles the header from it. It then builds recommended, newcomer and
 * seven-day ranking tabs that all carry the category id. The tab helper styles the TabLayout and
 * ties it to the ViewPager, and after that the pager's adapter is set over the same labels.
 */
package cardiac.live.com.userprofile.activity

import android.view.View

import androidx.viewpager.widget.ViewPager

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.SkillCategoryPagerAdapter
import cardiac.live.com.userprofile.bean.CustomCategoryLabel
import cardiac.live.com.userprofile.bean.SkillCategoryBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout

@Route(path = "/userinfo/skillCategory")
class SkillCategoryActivity : BaseActivity<DefaultPresenter>() {
    /**
     * Parsed once in init; the tab setup dereferences it with !!, so if it is null, init crashes
     * there.
     */
    var mCategoryBean: SkillCategoryBean.DataBean? = null
    var mTabHelper: TablayoutViewPagerHelper? = null

    override fun getResourceId(): Int {
        return R.layout.activity_skill_category
    }

    override fun init() {
        val data = intent.getStringExtra("category_obj")
        mCategoryBean = GsonUtil.toJsonObject(data, SkillCategoryBean.DataBean::class.java)
        initHeader()
        // The third argument, 1 to 3, is what tells the pages apart, since all three labels share
        // the category id.
        initTabAndViewPager(
            listOf(
                CustomCategoryLabel(mCategoryBean!!.id, "推荐", 1),
                CustomCategoryLabel(mCategoryBean!!.id, "新人", 2),
                CustomCategoryLabel(mCategoryBean!!.id, "七日榜单", 3)
            )
        )
    }

    private fun initTabAndViewPager(tags: List<CustomCategoryLabel>) {
        mTabHelper = TablayoutViewPagerHelper(
            this,
            findViewById<ViewPager>(R.id.mSkillCategoryViewPager),
            findViewById<TabLayout>(R.id.mSkillCategoryViewTab)
        )
        val styleBuilder = TablayoutViewPagerHelper.Builder()
            .checkedTextStyle(R.style.custom_style_big)
            .normalTextStyle(R.style.custom_style)
            .itemLayout(R.layout.item_tab_skill_category)
            .tabTextViewId(R.id.mTabSkillCategoryText)
            .tabIndicatorViewId(R.id.mTabSkillCategoryIndicator)
        // Assigned before initTab and initViewPager run; it carries the checked and normal text
        // styles, the tab item layout and the ids of its text and indicator views.
        mTabHelper!!.mStyleBuilder = styleBuilder
        mTabHelper!!.initTab(tags)
        mTabHelper!!.initViewPager(ArrayList(tags))

        // Set after the helper calls, so this pager adapter is the one installed when init
        // finishes.
        val mSkillCategoryViewPager = findViewById<ViewPager>(R.id.mSkillCategoryViewPager)
        val pagerFragments =
            SkillCategoryPagerAdapter(supportFragmentManager, tags)
        mSkillCategoryViewPager.adapter = pagerFragments
    }

    private fun initHeader() {
        // Falls back to a placeholder title when the bean or its detailsName is null.
        val title = mCategoryBean?.detailsName ?: "暂无名称"
        mHeadView!!.setCenterTitle(title)
        mHeadView!!.setLeftImage(R.drawable.icon_back, object : View.OnClickListener {
            override fun onClick(view: View?) {
                destroy()
            }

        })
    }
}
