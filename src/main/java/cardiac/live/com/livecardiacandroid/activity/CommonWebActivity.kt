/*
 * Hosts a CommonWebFragment for the intent's web_url and relays EventBus events to it. Init reads
 * two optional flags: needFullScreen shows the header and goes full screen, and
 * isNeedInterceptBack decides whether back is handed to the page. OnNewIntent swaps in a fresh
 * fragment for the new URL. The activity registers with BusUtil in init and unregisters in
 * onDestroy, and every subscriber runs on the main thread.
 */
package cardiac.live.com.livecardiacandroid.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.fragment.CommonWebFragment
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.activity_common_web.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

@Route(path = "/common/web")
class CommonWebActivity : BaseActivity<DefaultPresenter>() {

    /**
     * Reassigned on each onNewIntent, so subscribers always reach the latest instance.
     */
    var fragment: CommonWebFragment? = null
    var isNeedInterceptBack = true

    override fun getResourceId(): Int = R.layout.activity_common_web

    override fun init() {
        if (intent.getBooleanExtra("needFullScreen", false)){
            mCommonWebHeader.visibility = View.VISIBLE
            fullScreen()
        }
        BusUtil.registe(this)
        fragment = CommonWebFragment()
        val secondBundle = Bundle()
        secondBundle.putString("web_url", intent.getStringExtra("web_url"))
        fragment?.arguments = secondBundle
        // Replace rather than add, so repeated calls leave only one fragment in the container.
        supportFragmentManager.beginTransaction()
                .replace(R.id.mCommonWebActivityContainer, fragment!!)
                .commit()

        // Defaults to true. When the caller passes false, the back key falls through to default
        // handling and the close button mWebBack is also shown.
        isNeedInterceptBack = intent.getBooleanExtra("isNeedInterceptBack", true)
        if (!isNeedInterceptBack){
            mWebBack.visibility = View.VISIBLE
        }

        mWebBack.setOnClickListener {

            finish()
        }
    }

    /**
     * Reuses this instance for a new launch; a null intent gives the fragment a null web_url. The
     * flags read in init are not read again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        fragment = CommonWebFragment()
        val secondBundle = Bundle()
        secondBundle.putString("web_url", intent?.getStringExtra("web_url"))
        fragment?.arguments = secondBundle
        supportFragmentManager.beginTransaction()
                .replace(R.id.mCommonWebActivityContainer, fragment!!)
                .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Super is skipped, so the default back handling does not close the activity; the fragment
        // decides what back means.
        if (isNeedInterceptBack && keyCode  == KeyEvent.KEYCODE_BACK){
            fragment?.requestWebBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMemberInfo(event : CommonEvent.RefreshMemberVipInfoEvent){
        Timber.tag("TAG").d("刷新会员信息")
        fragment?.refreshMemberInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTitleColor(event: CommonEvent.WebViewTitleColorEvent){
        // The drawable comes from the event and directly replaces the header background.
        mCommonWebHeader.background = event.getDrawable()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLocation(event: CommonEvent.TransportLocationEvent){
        fragment?.refreshLocation(event.getLocationBean())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTask(event: CommonEvent.RefreshTaskEvent){
        fragment?.refreshTask()
    }
}
