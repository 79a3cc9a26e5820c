/*
 * Shows two gift preferences as switches and saves every change the user makes back into shared
 * preferences under the same keys it reads from. Setup runs in order: init sets the header,
 * displayInfo loads each stored flag into its switch, and only after the 350 delay passed to
 * postDelayMessage does the activity register itself as listener, so onCheckedChanged then hands
 * each flip to updateStatus.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.userprofile.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.suke.widget.SwitchButton

/**
 * 礼物设置
 */
@Route(path = "/userinfo/giftSetting")
class GiftSettingActivity : BaseActivity<DefaultPresenter>(),SwitchButton.OnCheckedChangeListener {



    override fun getResourceId(): Int = R.layout.gift_setting

    override fun init() {
        mHeadView!!.setCenterTitle("礼物设置")
        mHeadView!!.setBackgroundColor(resources.getColor(R.color.white))
        displayInfo()
    }

    /**
     * 显示页面数据
     */
    private fun displayInfo() {
        // An absent key reads as true, so both switches start on for a user who has never changed
        // them.
        val barrage: Boolean = getSharePrefrences().getBoolean("gift_barrage", true)
        val animation: Boolean = getSharePrefrences().getBoolean("gift_animation", true)
        findViewById<SwitchButton>(R.id.mGiftBarrageSetting).isChecked = barrage
        findViewById<SwitchButton>(R.id.mGiftAnimationSetting).isChecked = animation
        // 延迟注册监听，避免初始化状态时触发回调
        postDelayMessage({
            findViewById<SwitchButton>(R.id.mGiftBarrageSetting).setOnCheckedChangeListener(this@GiftSettingActivity)
            findViewById<SwitchButton>(R.id.mGiftAnimationSetting).setOnCheckedChangeListener(this@GiftSettingActivity)
        }, 350)

    }

    /**
     * A null view or any other id matches no branch and is ignored.
     */
    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        when(view?.id){
            R.id.mGiftBarrageSetting->{
                updateStatus(isChecked, "gift_barrage")
            }
            R.id.mGiftAnimationSetting->{
                updateStatus(isChecked, "gift_animation")
            }
        }
    }

    private fun updateStatus(state: Boolean, type: String) {
        // commit writes synchronously; the key passed in must be the one displayInfo reads, or the
        // saved value never shows up again.
        getSharePrefrences().edit().putBoolean(type, state).commit()
    }
    override fun statusBarTextColorIsDark(): Boolean {
        return true
    }
}
