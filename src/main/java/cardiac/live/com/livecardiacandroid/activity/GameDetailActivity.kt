/*
 * Shows a titled web page. The intent's title goes to the shared header, and web_url loads into
 * mBridgeView with caching off and DOM storage on. On destroy the view is blanked, detached and
 * destroyed before the base teardown.
 */
package cardiac.live.com.livecardiacandroid.activity

import android.view.ViewGroup
import android.webkit.WebSettings

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.game_detail.*

@Route(path = "/common/gameDetail")
class GameDetailActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int = R.layout.game_detail

    override fun init() {
        val title = intent.getStringExtra("title")
        val webView = intent.getStringExtra("web_url")
        mHeadView?.setCenterTitle(title)
        val settings = mBridgeView.getSettings()

        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mBridgeView.settings.domStorageEnabled = true
        mBridgeView.loadUrl(webView)
    }

    override fun onDestroy() {
        // Loading a local blank page first stops the current page before the view is detached and
        // destroyed.
        mBridgeView.loadUrl("file:///android_asset/empty.html")
        (mBridgeView.parent as? ViewGroup)?.removeView(mBridgeView)
        mBridgeView.destroy()
        super.onDestroy()
    }

}
