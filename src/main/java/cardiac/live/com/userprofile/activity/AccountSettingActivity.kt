/*
 * Shows and changes which phone number and WeChat account are linked to the user. init loads the
 * bind status from UserProfileModule, keeps it in mRootStatus and draws both rows. After that,
 * each change edits mRootStatus locally and redraws through displayInfo without fetching again. A
 * phone is bound through BindPhoneDialog. A WeChat account is bound by first getting WeChat user
 * info from the Umeng SDK and then sending its unionid to the server, while unbinding calls the
 * server directly. Server errors reach the user as toasts through toastError, which hides some
 * messages.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.login.view.BindPhoneDialog
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.AccountBindStatusBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import timber.log.Timber

/**
 * 绑定账号
 */
@Route(path = "/userinfo/accountSetting")
class AccountSettingActivity : BaseActivity<DefaultPresenter>() {


    /**
     * Null until the status request succeeds. While it is null, bindPhone and bindWechat treat
     * both accounts as unbound, and success callbacks that write into it change nothing.
     */
    var mRootStatus: AccountBindStatusBean.DataBean? = null

    override fun getResourceId(): Int = R.layout.account_setting

    override fun init() {
        mHeadView!!.setCenterTitle("账号绑定")
        mHeadView!!.setBackgroundColor(resources.getColor(R.color.white))
        initClick()
        getSettingInfo()
    }

    private fun getSettingInfo() {
        UserProfileModule.getAccountBindStatus({ detail ->
            mRootStatus = detail
            // displayInfo also accepts null, in which case it draws both rows as unbound.
            displayInfo(mRootStatus)
        }, {
            toastError(mContext!!, it)
        })
    }

    private fun displayInfo(detail: AccountBindStatusBean.DataBean?) {
        // A bound phone shows as plain grey text with no background, because bindPhone does
        // nothing once a number exists. An unbound phone uses the highlighted button style.
        if (!TextUtils.isEmpty(detail?.phone)) {
            findViewById<TextView>(R.id.mPhoneBind).text = "已绑定"
            findViewById<TextView>(R.id.mPhoneBind).background = null
            findViewById<TextView>(R.id.mPhoneBind).setTextColor(resources.getColor(R.color.color_666666))
        } else {
            findViewById<TextView>(R.id.mPhoneBind).text = "绑定"
            findViewById<TextView>(R.id.mPhoneBind).setBackgroundResource(R.drawable.unbind_account_drawable)
            findViewById<TextView>(R.id.mPhoneBind).setTextColor(resources.getColor(R.color.color_fffc7274))
        }

        // The WeChat row stays a button in both states: it offers unbind when an id is present and
        // bind otherwise.
        if (!TextUtils.isEmpty(detail?.wechatId ?: "")) {
            findViewById<TextView>(R.id.mWechatBind).text = "解绑"
            findViewById<TextView>(R.id.mWechatBind).setBackgroundResource(R.drawable.bound_account_drawable)
            findViewById<TextView>(R.id.mWechatBind).setTextColor(resources.getColor(R.color.color_666666))
        } else {
            findViewById<TextView>(R.id.mWechatBind).text = "绑定"
            findViewById<TextView>(R.id.mWechatBind).setBackgroundResource(R.drawable.unbind_account_drawable)
            findViewById<TextView>(R.id.mWechatBind).setTextColor(resources.getColor(R.color.color_fffc7274))
        }
    }


    /**
     * Does nothing when a phone is already bound. Otherwise the dialog's success callback stores
     * the returned number and redraws.
     */
    fun bindPhone(view: View?) {
        val phoneNumber = mRootStatus?.phone
        if (TextUtils.isEmpty(phoneNumber)) {
            val dialog = BindPhoneDialog(mContext!!)
            dialog.mSuccessCall = {
                mRootStatus?.phone = it
                displayInfo(mRootStatus)
            }
            dialog.show()
        }
    }

    /**
     * With no WeChat id this starts authorization. With an id it asks the server to unbind type 2
     * and, on success, clears the id locally.
     */
    fun bindWechat(view: View?) {
        val wechatId = mRootStatus?.wechatId
        if (TextUtils.isEmpty(wechatId)) {
            val shareApi = UMShareAPI.get(mContext)
            val shareConfig = UMShareConfig()
            // Requires authorization before user info is fetched.
            shareConfig.isNeedAuthOnGetUserInfo(true)
            shareApi.setShareConfig(shareConfig)
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN,
                    object : UMAuthListener {
                        override fun onComplete(platform: SHARE_MEDIA?, code: Int, paramsMap: Map<String, String>?) {
                            Timber.tag("TAG")
                            Timber.d("成功获取消息,获取内容:$paramsMap")
                            // Only a completed authorization goes on to the server bind. Errors
                            // are only logged and cancel is ignored, so the user sees no toast in
                            // either case.
                            realStartBindWx(paramsMap)
                        }

                        override fun onError(platform: SHARE_MEDIA?, code: Int, error: Throwable?) {
                            Timber.tag("TAG")
                            Timber.e("打印绑定错误码:$code  错误消息:${error?.message}")
                        }

                        override fun onCancel(platform: SHARE_MEDIA?, code: Int) = Unit


                        override fun onStart(platform: SHARE_MEDIA?) = Unit
                    }
            )

        } else {
            // Type 2 is the same code that realStartBindWx sends when binding.
            UserProfileModule.unBindThridAccount(
                    type = 2,
                    success = {
                        mRootStatus?.wechatId = ""
                        displayInfo(mRootStatus)
                    },
                    error = {
                        toastError(mContext!!, it)
                    }
            )
        }
    }

    private fun realStartBindWx(paramsMap: Map<String, String>?) {
        // A missing unionid is sent as null. On success that null becomes the stored wechatId, so
        // the row is drawn as unbound.
        val acceptUnionId: String? = paramsMap?.get("unionid")
        UserProfileModule.bindThridAccount(
                type = 2,
                platformId = acceptUnionId,
                success = {
                    mRootStatus?.wechatId = acceptUnionId
                    displayInfo(mRootStatus)
                },
                error = {
                    toastError(mContext!!, it)
                }
        )
    }

    /**
     * 提示错误信息，带链接的509错误不提示
     */
    private fun toastError(context: Context?, s: String?) {
        if (s != null && s.isNotEmpty()) {
            // && binds tighter than ||, so a message is shown unless it contains "509" and also
            // "http" in any case ("https" contains "http" too). For example, "509 see HTTP page"
            // is hidden, while "509 busy" is shown.
            if (!s.contains("509") || !s.contains("https", true) && !s.contains("http", true)) {
                // When the context is not an Activity, the toast falls back to the foreground
                // activity from ApplicationDelegate. The error log in that branch runs whether or
                // not a toast was shown.
                if (context is Activity) {
                    ToastUtils.showToast(context, s)
                } else {
                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity, s)
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }
        }
    }

    override fun statusBarTextColorIsDark(): Boolean = true


    private fun initClick() {

    }
}
