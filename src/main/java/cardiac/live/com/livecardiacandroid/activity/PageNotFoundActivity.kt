/*
 * Fallback screen for the pageNotFound route. On start it asks ApplicationDelegate to finish other
 * activities, passing itself as the one to keep. Leaving needs two back presses within five
 * seconds: the first shows a toast and sets wannaFinish, and a Timer clears the flag after 5000
 * ms. OnDestroy cancels any pending timer.
 */
package cardiac.live.com.livecardiacandroid.activity

import android.app.Activity

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

@Route(path = "/common/pageNotFound")

class PageNotFoundActivity :BaseActivity<DefaultPresenter>(){
    var mFinishTimer: Timer? = null
    var wannaFinish = false
    override fun getResourceId(): Int = R.layout.page_not_found

    override fun init() {
        // Runs after the base class has added this activity to the delegate; this instance is the
        // one excluded.
        ApplicationDelegate.getDelegateInstance()?.finishAllExcludeOne(this)
    }

    override fun onBackPressed() {
        if (wannaFinish) {
            super.onBackPressed()
        } else {
            // mContext was set to this in initConfig, so the Activity branch below is the one
            // taken.
            val mContext = this.mContext!!
            val msg = "再点一次，退出app"
            if (msg.isNotEmpty() && !(msg.contains("509")
                                            && (msg.contains("https", true) || msg.contains("http", true)))) {
                if (null != mContext && mContext is Activity) {
                    ToastUtils.showToast(mContext, msg)
                } else {
                    val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    if (null != activity) {
                        ToastUtils.showToast(activity, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + mContext)
                }
            }
            wannaFinish = true
            // Each Timer keeps its own background thread until cancelled, so the old one is
            // cancelled before a new one is made.
            mFinishTimer?.cancel()
            mFinishTimer = Timer()
            mFinishTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's thread, not the main thread.
                    wannaFinish = false
                }
            }, 5000L)
        }
    }

    override fun onDestroy() {
        mFinishTimer?.cancel()
        mFinishTimer = null
        super.onDestroy()
    }
}
