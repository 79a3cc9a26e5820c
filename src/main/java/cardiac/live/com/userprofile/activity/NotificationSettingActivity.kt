/*
 * Loads the user's message settings through UserProfileModule, shows three of its flags as
 * switches, and sends each later switch change to the server as a state of 1 or 0 with a
 * per-switch type code. The switches take their loaded values first, and only then, after a 350
 * delay, is the activity registered as their listener, so loading never triggers an update. If an
 * update fails, the switch is flipped back with the listener detached, and an error toast may be
 * shown. After an update succeeds, only type 7 is also mirrored into shared preferences.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.MsgSettingBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.suke.widget.SwitchButton
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * 通知设置页面
 */
@Route(path = "/userinfo/notificationSetting")
class NotificationSettingActivity : BaseActivity<DefaultPresenter>(),SwitchButton.OnCheckedChangeListener {

   /**
    * Null until init calls ARouter.getInstance().inject(this).
    */
   @Autowired
   @JvmField
    var mChatMsgProvider:IChatMsgProvider?=null


    override fun getResourceId(): Int = R.layout.notification_setting

    override fun init() {
        // Must come before anything uses mChatMsgProvider, because the injection happens here.
        ARouter.getInstance().inject(this)
        mHeadView!!.setCenterTitle("免打扰设置")
        mHeadView!!.setBackgroundColor(resources.getColor(R.color.white))
        getSettingInfo()
    }

    /**
     * 获取设置信息
     */
    private fun getSettingInfo() {
        // The first lambda receives the loaded settings and the second one an error string.
        UserProfileModule.getmsgSetting({detail->
            displayInfo(detail)
        },{
            error->
            val context = mContext!!
            // 509 且带链接的错误不提示
            if (!error.isNullOrEmpty() && (!error.contains("509") || !error.contains("https", true) && !error.contains("http", true))) {
                // mContext is forced non-null; if it is not an Activity, the toast goes to the
                // app's foreground activity if there is one, and the case is logged either way.
                if (context is Activity) {
                    ToastUtils.showToast(context, error)
                } else {
                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity, error)
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }

        })
    }

    /**
     * 显示开关的情况
     */
    private fun displayInfo(detail: MsgSettingBean.DataBean?) {
        // With null data the switches keep their layout defaults and no listeners are attached, so
        // the user's toggles never reach the server.
        if(detail==null){
            return
        }
        //1 消息免打扰
        //0 不是
        (findViewById<SwitchButton>(R.id.mMsgNotificationSetting)).isChecked  = detail.messageSet==1
        //1 动态消息免打扰
        //0 不是
        (findViewById<SwitchButton>(R.id.mDynamicNoticeSetting)).isChecked  = detail.dynamicMessageSet==1
        //1 勿扰
        //0 不是
        (findViewById<SwitchButton>(R.id.mNoBatherSetting)).isChecked  = detail.noDisturbingSet==1
        postDelayMessage({
            findViewById<SwitchButton>(R.id.mMsgNotificationSetting).setOnCheckedChangeListener(this@NotificationSettingActivity)
            findViewById<SwitchButton>(R.id.mDynamicNoticeSetting).setOnCheckedChangeListener(this@NotificationSettingActivity)
            findViewById<SwitchButton>(R.id.mNoBatherSetting).setOnCheckedChangeListener(this@NotificationSettingActivity)
        }, 350)
    }

    /**
     * Each switch maps to its own type code (2, 3 or 7), and checked is sent as 1, unchecked as 0.
     */
    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        when(view?.id){
            R.id.mMsgNotificationSetting->{
                updateStatus(if(isChecked)1 else 0, 2, view)
            }
            R.id.mDynamicNoticeSetting->{
                updateStatus(if(isChecked)1 else 0, 3, view)
            }
            R.id.mNoBatherSetting->{
                updateStatus(if(isChecked)1 else 0, 7, view)
            }
        }
    }

    private fun updateStatus(state:Int, type:Int, view: SwitchButton?) {
        UserProfileModule.updateMsgSetting(state, type,{
            updateStatusSuccess(state,type)
        },{
            // 失败时恢复开关状态，且不触发回调
            view?.setOnCheckedChangeListener(null)
            view?.toggle(true)
            view?.setOnCheckedChangeListener(this@NotificationSettingActivity)
            val context = mContext!!
            if (!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity, it)
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }
        })
    }

    /**
     * Only type 7 is stored locally under msg_setting_no_bather_text; types 2 and 3 live only on
     * the server.
     */
    private fun updateStatusSuccess(state: Int, type: Int) {
        when(type){
            //勿打扰
            7->{
                // commit is a synchronous write, so the value is stored before this method
                // returns.
                getSharePrefrences().edit().putInt("msg_setting_no_bather_text", state).commit()
            }
        }
    }

    override fun statusBarTextColorIsDark(): Boolean {
        return true
    }
}
