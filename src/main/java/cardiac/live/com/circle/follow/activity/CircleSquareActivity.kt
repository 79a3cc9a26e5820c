/*
 * Screen reachable at /circle/square that shows a CircleSquareRootFragment and passes back presses
 * to it; init must have created the fragment before any back press.
 */
package cardiac.live.com.circle.follow.activity

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.fragment.CircleSquareRootFragment
import cardiac.live.com.circle.follow.mvp.presenter.FollowPresenter
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 圈子广场
 */
@Route(path = "/circle/square")
class CircleSquareActivity : BaseActivity<FollowPresenter>() {
    var fragment: CircleSquareRootFragment? = null

    override fun getResourceId(): Int {
        return R.layout.activity_square_layout
    }

    override fun init() {
        fragment = CircleSquareRootFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.mActivitySquareContainer, fragment!!).commit()

    }

    override fun onBackPressed() {
        // The activity's default back handling is never called here, so the fragment alone decides
        // what a back press does.
        fragment!!.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
