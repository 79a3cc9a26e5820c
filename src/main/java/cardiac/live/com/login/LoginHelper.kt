/*
 * Signs the user in and out of both the app account and the Hyphenate IM account, keeping user
 * fields in SharedPreferences. A third-party login goes from loginByThirdPlatform through Umeng's
 * platform info to realLoginWx, LoginRequestModule.thirdLogin and successLogin. On success,
 * saveInfo stores the user and then logs into IM, first logging out a stored tourist session if
 * there is one. The logout methods post push-alias events, blank the keys that saveUserToRefrence
 * writes, and log out of IM asynchronously.
 */
package cardiac.live.com.login

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.clearTouristLoginData
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.getTouristLoginData
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.saveUserInfoToDb
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.Md5Util
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.login.activity.PerfectInformationActivity
import cardiac.live.com.login.bean.UserInfo
import cardiac.live.com.login.mvp.model.LoginRequestModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class LoginHelper @Inject constructor() {
    /**
     * Invoked by saveInfo after the user is stored, and directly by successLogin when the server
     * answers 415. If null, nothing is notified.
     */
    var loginSuccessCall: (() -> Unit)? = null

    @JvmField
    @Autowired
    var mSignProvider: IMainSignProvider? = null

    /**
     * Filled the same way as mSignProvider. successLogin uses it to query invite-code info after a
     * 200 login.
     */
    @JvmField
    @Autowired
    var mInviteProvider: ICodeInviteProvider? = null

    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * The password is MD5-hashed here, so loginIm passes the stored easemobPassword as it is. The
     * success path reads the nickname back from preferences, so saveUserToRefrence must run first,
     * and saveInfo keeps that order. Errors are only logged, with no event posted.
     */
    fun imLogin(userName: String?, password: String?) {
        EMClient.getInstance().login(userName, Md5Util.md5(password), object : EMCallBack {
            override fun onSuccess() {
                EMClient.getInstance()
                    .updateCurrentUserNick(
                        getSharePrefrences().getString(
                            "nickname",
                            ""
                        )
                    )
                BusUtil.postEvent(CommonEvent.ImLoginSuccess())
                EMClient.getInstance().groupManager().loadAllGroups()
                EMClient.getInstance().chatManager().loadAllConversations()
                Timber.tag("TAG").d("登录聊天服务器成功！")

                // Scheduled with a delay of 500 after the immediate CommonEvent.ImLoginSuccess, so
                // it fires after the group and conversation load calls have returned.
                postDelayMessage({
                    BusUtil.postEvent(LoginEvent.ImLoginSuccessEvent())
                }, 500)
            }

            override fun onProgress(progress: Int, status: String) {

            }

            override fun onError(code: Int, message: String) {
                Timber.tag("TAG").d("登录聊天服务器失败！" + "code:" + code + "      " + "消息:" + message)
            }

        })
    }

    /**
     * The callback runs only from onSuccess. On error it is dropped, so a caller that chains work
     * into it, as assertTouristLogin does, never continues.
     */
    fun imLogout(callback: (() -> Unit)? = null) {
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                Timber.tag("TAG").d("环信注销成功")
                callback?.invoke()
            }

            override fun onProgress(progress: Int, status: String) {

            }

            override fun onError(code: Int, message: String) {
                Timber.tag("TAG").e("环信注销失败:" + code + "  消息:" + message)
            }
        })
    }

    fun logoutApp() {
        clearAppInfo()
    }

    /**
     * The user id is read before anything is cleared, because clearAppInfo blanks "id" and the
     * unregister event would otherwise carry an empty string. The preferences are cleared at once
     * while the IM logout finishes later, so imLogoutSuccessCall runs after they are already
     * empty.
     */
    fun logoutAppAndIm(imLogoutSuccessCall: (() -> Unit)? = null) {
        val sp = getSharePrefrences()
        val userId: String = sp.getString("id", "")
        BusUtil.postEvent(CommonEvent.UnRegistePushAliasEvent(userId))
        BusUtil.postEvent(LoginStatusEvent(false))
        logoutApp()
        //im 注销
        imLogout(imLogoutSuccessCall)
        clearAppInfo()
    }

    /**
     * Follows the same sequence as logoutAppAndIm, but posts no LoginStatusEvent(false).
     */
    fun logoutIm(imLogoutSuccessCall: (() -> Unit)? = null) {
        val sp = getSharePrefrences()
        val userId: String = sp.getString("id", "")
        BusUtil.postEvent(CommonEvent.UnRegistePushAliasEvent(userId))

        logoutApp()
        imLogout(imLogoutSuccessCall)
        clearAppInfo()
    }

    /**
     * Blanks every key that saveUserToRefrence writes and puts hasVip, the gift toggles and the
     * sign-in markers back to fixed values. commit() writes synchronously, so reads right after
     * this call see the reset values.
     */
    private fun clearAppInfo() {
        getSharePrefrences().edit()
            .putString("accountNumber", "")
            .putString("easemobName", "")
            .putString("easemobPassword", "")
            .putString("headPortraitUrl", "")
            .putString("id", "")
            .putString("nickname", "")
            .putString("phone", "")
            .putString("token", "")
            .putInt("hasVip", 2)
            .putBoolean("gift_barrage", true)
            .putBoolean("gift_animation", true)
            .putLong("last_sign_date", -1)
            .putInt("signTodayCode", -1)
            .commit()
    }

    /**
     * context must be a BaseActivity, because the cast throws for any other Context, null
     * included. Only onComplete continues the login; start and cancel do nothing, and errors are
     * only logged.
     */
    fun loginByThirdPlatform(context: Context?, media: SHARE_MEDIA) {
        val umShareAPI = UMShareAPI.get(context)
        val shareConfig = UMShareConfig()
        shareConfig.isNeedAuthOnGetUserInfo(true)
        umShareAPI.setShareConfig(shareConfig)

        /** 获取用户信息 */
        umShareAPI.getPlatformInfo(
            context as BaseActivity<*>,
            media,
            object : UMAuthListener {
                override fun onComplete(
                    platform: SHARE_MEDIA?,
                    code: Int,
                    paramsMap: MutableMap<String, String>?
                ) {//paramsMap 请求到的个人信息
                    Timber.tag("TAG").d("成功获取消息,获取内容:" + paramsMap?.keys)
                    realLoginWx(context, paramsMap, media)
                }

                override fun onStart(platform: SHARE_MEDIA?) {

                }

                override fun onCancel(platform: SHARE_MEDIA?, code: Int) {

                }

                override fun onError(platform: SHARE_MEDIA?, code: Int, error: Throwable?) {
                    Timber.tag("TAG").e("打印绑定错误码:" + code + "  错误消息:" + error?.message)
                }
            })
    }

    /**
     * Picks the account key by platform: "id" for SINA, "unionid" for WEIXIN and "openid" for QQ.
     * For any other media, or a null map, bundleId stays null and the success lambda skips
     * successLogin. For example, a WEIXIN result with unionid "u1" calls successLogin with login
     * type 2 and registerId "u1".
     */
    private fun realLoginWx(
        context: Context?,
        paramsMap: MutableMap<String, String>?,
        media: SHARE_MEDIA
    ) {
        var bundleId: String? = null
        if (media == SHARE_MEDIA.SINA) {
            bundleId = paramsMap?.get("id")
        } else if (media == SHARE_MEDIA.WEIXIN) {
            bundleId = paramsMap?.get("unionid")
        } else if (media == SHARE_MEDIA.QQ) {
            bundleId = paramsMap?.get("openid")
        }
        val icon = paramsMap?.get("iconurl")
        val nickName = paramsMap?.get("name")
        val spReference = getSharePrefrences()
        val provinceName = spReference.getString("provinceName", "")
        val cityName = spReference.getString("cityName", "")
        val distinctName = spReference.getString("distinctName", "")
        LoginRequestModule.thirdLogin(nickName,
            icon,
            2,
            bundleId, provinceName, cityName, distinctName,
            success = {
                bundleId?.let { it1 -> successLogin(context, it, 2, it1) }
            }) {
            // This is the failure handler. A null or empty message, or one containing "509"
            // together with "http" or "https" in any case, shows nothing. Otherwise the message is
            // toasted on context if it is an Activity, or else on the foreground activity if there
            // is one.
            if (!it.isNullOrEmpty()) {
                if (it.contains("509") && (it.contains("https", true)
                        || it.contains("http", true))
                ) {
                } else {
                    if (context is Activity) {
                        ToastUtils.showToast(context, it)
                    } else {
                        val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                        if (activity != null) {
                            ToastUtils.showToast(activity, it)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        }
    }

    /**
     * A null UserInfo is ignored. Status 200 stores the user and starts the IM login via saveInfo,
     * then queries the invite code and posts the sign-info dialog event. Status 415 opens
     * PerfectInformationActivity, and any other status toasts the server message under
     * realLoginWx's filtering rules.
     */
    fun successLogin(context: Context?, it: UserInfo?, loginType: Int, registerId: String) {
        if (it != null) {
            if (it.statusCode == 200) {//登录成功
                saveInfo(it)
                //登录的时候，查询邀请码信息
                mInviteProvider?.userInviteCode()

                BusUtil.postEvent(CommonEvent.ShowSignInfoDialogEvent())
                val message = "登录成功".toString()
                if (message.isNotEmpty()) {
                    if (message.contains("509") && (message.contains("https", true)
                            || message.contains("http", true))
                    ) {
                    } else {
                        // The success toast always goes to the foreground activity rather than to
                        // context, and it is skipped if no foreground activity is tracked.
                        val foregroundActivity = ApplicationDelegate
                            .getDelegateInstance()
                            ?.getForegroundActivity()
                        if (foregroundActivity != null) {
                            ToastUtils.showToast(foregroundActivity, message)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----null")
                    }
                }
            } else if (it.statusCode == 415) {//去完善个人信息
                loginSuccessCall?.invoke()
                // context!! throws NullPointerException when context is null, and by then
                // loginSuccessCall has already run.
                PerfectInformationActivity.startActivity(context!!, loginType, registerId)
            } else {
                val message = it.message
                if (!message.isNullOrEmpty()) {
                    if (message.contains("509") && (message.contains("https", true)
                            || message.contains("http", true))
                    ) {
                    } else {
                        if (context is Activity) {
                            ToastUtils.showToast(context, message)
                        } else {
                            val activity = ApplicationDelegate
                                .getDelegateInstance()
                                ?.getForegroundActivity()
                            if (activity != null) {
                                ToastUtils.showToast(activity, message)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                }
            }
        }
    }

    /**
     * Preferences are written first so that imLogin can read the nickname back. The tourist check
     * at the end is what starts the IM login. The push alias is registered with the new id, which
     * is null if the response has no data.
     */
    fun saveInfo(userInfo: UserInfo?) {
        saveUserToRefrence(userInfo)
        //数据库保存用户信息
        saveUserInfoToDb()
        //登录成功的回调
        loginSuccessCall?.invoke()
        //通知界面刷新登录状态
        BusUtil.postEvent(LoginStatusEvent(true))
        //注册推送别名
        val userId: String? = userInfo?.data?.id
        BusUtil.postEvent(CommonEvent.RegistePushAliasEvent(userId))

        assertTouristLogin(userInfo)
    }

    /**
     * hasVip!! throws NullPointerException when data or hasVip is missing. In that case nothing is
     * committed and saveInfo stops before posting any event.
     */
    private fun saveUserToRefrence(userInfo: UserInfo?) {
        val sp = getSharePrefrences()
        sp.edit()
            .putString("accountNumber", userInfo?.data?.accountNumber)
            .putString("easemobName", userInfo?.data?.easemobName)
            .putString("easemobPassword", userInfo?.data?.easemobPassword)
            .putString("headPortraitUrl", userInfo?.data?.headPortraitUrl)
            .putString("id", userInfo?.data?.id)
            .putString("nickname", userInfo?.data?.nickname)
            .putString("phone", userInfo?.data?.phone)
            .putString("token", userInfo?.data?.token)
            .putInt("hasVip", userInfo?.data?.hasVip!!)
            .commit()
    }

    //如果有旅客登录的记录，退出登录旅客
    //1,判断有没有旅客登录的记录，如果有
    //2.退出旅客登录
    //3.清除旅客登录信息
    private fun assertTouristLogin(userInfo: UserInfo?) {
        // TextUtils.isEmpty treats a null record or a null id as no tourist. The tourist data is
        // cleared at once, and the user's IM login starts only from the logout's success callback.
        val touristLoginData = getTouristLoginData()
        if (!TextUtils.isEmpty(touristLoginData?.id)) {
            //环信退出旅客登录
            imLogout() {
                loginIm(userInfo)
            }
            clearTouristLoginData()
        } else {
            loginIm(userInfo)
        }
    }

    //IM登录
    private fun loginIm(userInfo: UserInfo?) {
        // Both values are null when the response has no data, and they are passed on to imLogin
        // unchanged.
        val easemobName = userInfo?.data?.easemobName
        val easemobPassword = userInfo?.data?.easemobPassword
        imLogin(easemobName, easemobPassword)
    }
}
