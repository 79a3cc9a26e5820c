/*
 * Screen reachable at the router path /circle/dynamic whose whole content is one
 * CircleDynamicRootFragment, placed into the layout's container when init runs.
 */
package cardiac.live.com.circle.follow.activity

import android.view.View
import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.fragment.CircleDynamicRootFragment
import cardiac.live.com.circle.follow.mvp.presenter.CircleDynamicPresenter
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 圈子动态
 */
@Route(path = "/circle/dynamic")
class CircleDynamicActivity : BaseActivity<CircleDynamicPresenter>() {


    override fun getResourceId(): Int {
        return R.layout.activity_circle_followdynamic
    }

    override fun init() {
        // Using replace rather than add means the container holds at most one such fragment, even
        // if init runs again.
        supportFragmentManager.beginTransaction()
                .replace(R.id.mCircleDynamicActivityContainer, CircleDynamicRootFragment())
                .commit()
    }

    private fun initClick() {

    }

    override fun onClick(v: View?) {
    }

}
