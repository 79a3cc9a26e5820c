package cardiac.live.com.livecard

import android.os.Handler
import android.os.Looper
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils

/**
 * The launcher screen: shows the splash for a moment, then the main screen. Guests go on too;
 * login is asked only where a page needs it.
 */
class SplashActivity : BaseActivity<DefaultPresenter>() {
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getResourceId(): Int = R.layout.activity_splash

    override fun init() {
        mHandler.postDelayed({
            RouteUtils.routeNavigation("/main/mainActivity")
            finish()
        }, SPLASH_TIME)
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val SPLASH_TIME = 1500L
    }
}
