/*
 * Routed screen whose layout is inflated by the base activity. init then places a TestRootFragment
 * in the root container, and commitNow attaches it synchronously before init returns.
 */
package cardiac.live

import cardiac.live.circle.fragment.TestRootFragment
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/testPagerActivity")
class TestViewpagerActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int {
        return R.layout.test_viewpager_activity
    }

    override fun init() {
        supportFragmentManager.beginTransaction()
                .add(R.id.mTestActivityRootContainer, TestRootFragment())
                .commitNow()
    }
}
