/*
 * Shows a static about screen with a white header, a title from resources and a label reading
 * "Version " followed by the installed app's version name. It opens through the ARouter path in
 * its annotation.
 */
package cardiac.live.com.userprofile.activity

import android.widget.TextView

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.userprofile.R

import com.alibaba.android.arouter.facade.annotation.Route

import pushlish.tang.com.commonutils.others.AppUtils

/**
 * 关于和介绍
 */
@Route(path = "/userinfo/aboutUs")
class AboutUsActivity : BaseActivity<DefaultPresenter>() {

    override fun getResourceId(): Int = R.layout.about_us

    override fun init() {
        // The header is asserted non-null, so init throws if the base class has not created it.
        mHeadView!!.setCenterTitle(getString(R.string.about_app_name))
        mHeadView!!.setBackgroundColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.mAboutVersionName).text = "Version " + AppUtils.getAppVersionName(this)
    }


    /**
     * Dark status-bar text matches the white header set in init.
     */
    override fun statusBarTextColorIsDark(): Boolean = true

}
