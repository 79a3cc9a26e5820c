/*
 * Builds the settings screen and wires each of its rows to an action. On init it titles the
 * header, sets the float-window switch from stored state, requests the invite-binding state, shows
 * the cache size and requests profile data. Click listeners are attached 350 ms later. After that,
 * onClick either routes each row to a path or opens a confirmation dialog for clearing the cache
 * and logging out. Responses from UserProfileModule come back through lambdas: invite data goes to
 * showInviteInfo, and the error handlers of the three requests share the same toast filter.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.couldAppShowFloatWindow
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.login.LoginHelper
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.InvitePersonInfo
import cardiac.live.com.userprofile.mvp.model.MyDataCleanManager
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.AddInvitePersonDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.suke.widget.SwitchButton

import timber.log.Timber

/**
 * 功能描述：设置界面
 */
@Route(path = "/userinfo/setting")
class UserProfileSettingActivity : BaseActivity<DefaultPresenter>() {

    override fun getResourceId(): Int {
        return R.layout.userinfo_setting
    }

    /**
     * displayInfo runs before initClick, so setting the switch's initial isChecked happens while
     * no change listener exists and does not write the preference back.
     */
    override fun init() {
        mHeadView!!.setCenterTitle("设置")
        mHeadView!!.setBackgroundColor(resources.getColor(R.color.white))
        displayInfo()
        // Rows have no listeners until this delayed call fires, so taps in the first 350 ms do
        // nothing.
        postDelayMessage({
            initClick()
        }, 350)
        getInviteInfo() //获取邀请码
        getCacheInfo()
        getMineInfo() //获取个人资料的信息
    }

    /**
     * The success lambda ignores the returned data, so this request only has a visible effect when
     * it fails and shows an error toast.
     */
    private fun getMineInfo() {
        UserProfileModule.getMineInfo(
                success = { value: MineMemberInfoBean.DataBean? -> }, error = { message: String? ->
            val context = mContext!!
            if (!message.isNullOrEmpty()) {
                if (!(message.contains("509") && (message?.contains("https", true)!!
                                || (message?.contains("http", true)!!)))) {
                    // If mContext is an Activity the toast is shown there. Otherwise the
                    // foreground activity from ApplicationDelegate is used, and when that is null
                    // no toast appears, though the log line is still written.
                    if (context is Activity) {
                        ToastUtils.showToast(context, message)
                    } else {
                        ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let {
                            ToastUtils.showToast(it, message)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        })

    }

    private fun getCacheInfo() {
        // The text comes straight from MyDataCleanManager; this is called again after a cache
        // clear to refresh the label.
        var mUserSettingCache = findViewById<TextView>(R.id.mUserSettingCache)
        mUserSettingCache.text = MyDataCleanManager.getTotalCacheSize(this)
    }

    private fun getInviteInfo() {
        // Besides init, this runs again from the invite dialog's successCall, so the row is
        // redrawn after a code is entered.
        UserProfileModule.getInviteInfo(
                success = { value: InvitePersonInfo.DataBean? -> showInviteInfo(value) },
                error = { message: String? ->
                    val context = mContext!!
                    if (!message.isNullOrEmpty()) {
                        if (!(message.contains("509") && (message?.contains("https", true)!!
                                        || (message?.contains("http", true)!!)))) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, message)
                            } else {
                                ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let { ToastUtils.showToast(it, message) }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                })
    }

    /**
     * 显示邀请人信息
     */
    private fun showInviteInfo(inviteInfo: InvitePersonInfo.DataBean?) {
        // With null data the invite row keeps whatever state the layout or an earlier call left it
        // in.
        if (inviteInfo == null) {
            return
        }
        // State 1 removes the whole invite row, including its text, image and listener, from the
        // layout.
        if (inviteInfo.state == 1) { // 已绑定状态时隐藏绑定
            var mInvitePerson = findViewById<RelativeLayout>(R.id.mInvitePerson)
            mInvitePerson.visibility = View.GONE
        } else {
            // An account number that is already filled in is shown as text in place of the entry
            // image.
            if (!TextUtils.isEmpty(inviteInfo.accountNumber)) { //已经填写过邀请码 只显示文字
                var mInvitePersonText = findViewById<TextView>(R.id.mInvitePersonText)
                mInvitePersonText.visibility = View.VISIBLE
                var mInvitePersonImage = findViewById<ImageView>(R.id.mInvitePersonImage)
                mInvitePersonImage.visibility = View.GONE
                excludeNull(findViewById<TextView>(R.id.mInvitePersonText), inviteInfo.accountNumber)
                // The listener is cleared so a row that already shows an account number cannot
                // reopen the entry dialog, even if an earlier call had attached one.
                findViewById<RelativeLayout>(R.id.mInvitePerson).setOnClickListener(null)
            } else { //未填写过邀请码，显示输入框的图片
                var mInvitePersonText = findViewById<TextView>(R.id.mInvitePersonText)
                mInvitePersonText.visibility = View.GONE
                var mInvitePersonImage = findViewById<ImageView>(R.id.mInvitePersonImage)
                mInvitePersonImage.visibility = View.VISIBLE
                // Only this branch makes the row clickable; initClick never registers
                // mInvitePerson, so this is its sole listener.
                findViewById<RelativeLayout>(R.id.mInvitePerson).setOnClickListener {
                    showInviteDialog()
                }
            }
        }
    }

    private fun showInviteDialog() {
        val inviteDialog = AddInvitePersonDialog(this)
        inviteDialog.show()
        // The callback is assigned after show(), and on success it re-fetches the invite info so
        // showInviteInfo can switch the row to its bound form.
        inviteDialog.successCall = { getInviteInfo() }
    }

    private fun displayInfo() {
        val mFloatSetting = findViewById<SwitchButton>(R.id.mFloatSetting)
        // The switch shows the value of couldAppShowFloatWindow at screen start; later toggles are
        // persisted by the listener in initClick.
        mFloatSetting.isChecked = couldAppShowFloatWindow()
    }

    private fun initClick() {
        findViewById<RelativeLayout>(R.id.mBindAccount).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mMsgNoticeSetting).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mPrivateSetting).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mGiftSetting).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mUserBlackList).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mClearCache).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mAboutOus).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mContactUs).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mSettingReport).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mLogout).setOnClickListener(this)

        val mFloatSetting = findViewById<SwitchButton>(R.id.mFloatSetting)
        // Each toggle synchronously commits the new state under the "float_window" key in shared
        // preferences.
        mFloatSetting.setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener { view, isChecked ->
            getSharePrefrences().edit().putBoolean("float_window", isChecked).commit()
        })
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here falls through with no action.
        when (v?.id) {
            R.id.mBindAccount -> { //绑定账号
                RouteUtils.routeNavigation("/userinfo/accountSetting")
            }
            R.id.mMsgNoticeSetting -> { //消息通知
                RouteUtils.routeNavigation("/userinfo/notificationSetting")
            }
            R.id.mPrivateSetting -> { //隐私设置
                RouteUtils.routeNavigation("/userinfo/privateSetting")
            }
            R.id.mGiftSetting -> { //礼物设置
                RouteUtils.routeNavigation("/userinfo/giftSetting")
            }
            R.id.mClearCache -> { //清除缓存
                // Clearing runs only on confirm, and the size label is recomputed right afterwards
                // so it shows the reduced total.
                val mDialog = CommonHintDialog(mContext!!)
                mDialog.show()
                mDialog.setHintContent("您确定要清除所有缓存吗?")
                mDialog.confirmCall = {
                    MyDataCleanManager.clearAllCache(this)
                    getCacheInfo()
                }
            }
            R.id.mAboutOus -> { //关于我们
                RouteUtils.routeNavigation("/userinfo/aboutUs")
            }
            R.id.mContactUs -> { //联系我们
                // The result-style builder is used here so web_url and isNeedInterceptBack=false
                // can be attached before navigating to the web route.
                RouteUtils.routeNavigationResult("/common/web")
                        .withString("web_url", "http://kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID")
                        .withBoolean("isNeedInterceptBack", false)
                        .navigation()
            }
            R.id.mSettingReport -> {
                RouteUtils.routeNavigation("/userinfo/report")
            }
            R.id.mUserBlackList -> {
                RouteUtils.routeNavigation("/userinfo/userBlackList")
            }
            R.id.mLogout -> { //注销
                val mDialog = CommonHintDialog(mContext!!)
                mDialog.show()
                mDialog.setHintContent("你确定是否要注销?")
                // The logout request is sent only after the user confirms the dialog.
                mDialog.confirmCall = { logout() }
            }
        }
    }

    private fun logout() {
        // On server success, LoginHelper logs out of the app and IM, and the tourist-id event is
        // posted only once the IM logout reports success. finish and the login route run
        // immediately after logoutAppAndIm returns, without waiting for that callback.
        UserProfileModule.logout(
                success = {
                    LoginHelper().logoutAppAndIm(imLogoutSuccessCall = {
                        BusUtil.postEvent(CommonEvent.CreateTouristIdEvent())
                    })
                    finish()
                    RouteUtils.routeNavigationResult("/login/loginType").navigation()
                },
                error = { message ->
                    val context = mContext!!
                    if (!message.isNullOrEmpty()) {
                        // This uses the same "509" plus http/https suppression rule as the other
                        // two requests, so a failed logout shows a toast unless its message
                        // matches.
                        if (!(message.contains("509") && (message?.contains("https", true)!!
                                        || (message?.contains("http", true)!!)))) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, message)
                            } else {
                                ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let {
                                    ToastUtils.showToast(it, message)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                })
    }

    override fun statusBarTextColorIsDark(): Boolean {
        // Dark status-bar text matches the white header background set in init.
        return true
    }

}
