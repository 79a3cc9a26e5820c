/*
 * Routed screen that shows AllCategoryFragment under a titled header. init sets the title first,
 * then queues a replace transaction into the layout's container, and the status bar asks for dark
 * text.
 */
package cardiac.live.activity

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.main.R
import cardiac.live.firstpage.fragment.AllCategoryFragment

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/allcategory")
class MainAllCategoryActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int {
        return R.layout.main_all_category_layout
    }

    override fun init() {
        initHeader()
        initFragment()
    }

    private fun initFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.mAllCategoryContainer,AllCategoryFragment())
                .commit()
    }

    private fun initHeader() {
        // The !! requires the base activity to have created mHeadView before init runs; if it is
        // null this throws and the fragment is never added.
        mHeadView!!.setCenterTitle("游戏指导")
    }

    override fun statusBarTextColorIsDark(): Boolean {
        return true
    }
}
