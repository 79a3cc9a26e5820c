/*
 * Routed screen marked deprecated that only supplies a layout to the base activity; its init adds
 * no views, listeners or fragments, so everything shown comes from that layout.
 */
package cardiac.live.activity

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Route

@Deprecated(message = "不再使用")
@Route(path = "/main/onlyVoice")
class CommonOnlyVoiceActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int {
        return R.layout.common_only_voice_layout
    }

    override fun init() {
    }
}
