/*
 * A static contact screen: it inflates contact_us, sets the header title and paints the header
 * white. statusBarTextColorIsDark returns true so the status bar text shows dark over the light
 * header.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.userprofile.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/userinfo/contactUs")
class ContactUsActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int {
        return R.layout.contact_us
    }

    override fun statusBarTextColorIsDark(): Boolean {
        return true
    }

    override fun init() {
        mHeadView!!.setCenterTitle("联系我们")
        mHeadView!!.setBackgroundColor(resources.getColor(R.color.white))
    }

}
