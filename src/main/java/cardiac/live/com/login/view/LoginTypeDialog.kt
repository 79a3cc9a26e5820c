/*
 * Shows a login chooser with a back button, phone login and QQ, Weibo and WeChat sign-in, and an
 * agreement line below them. onCreate injects the ARouter fields, inflates the layout, sends every
 * button to onClick and builds the agreement text with two red links. Tapping the agreement text,
 * but not a link, flips agreeSchme and swaps its checkbox icon. Every login button checks
 * agreeSchme first and shows a toast if it is false. Phone login opens LoginPopupDialog, while
 * third-party logins go through LoginHelper and dismiss this dialog on success.
 */
package cardiac.live.com.login.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.login.LoginHelper
import cardiac.live.com.login.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.login_type_dialog.*

import timber.log.Timber

/**
 * Desc : 选择登录的入口
 */

class LoginTypeDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * Filled by the ARouter injector class during onCreate and null until then.
     */
    @Autowired
    @JvmField
    var mCodeInviteProvider: ICodeInviteProvider? = null

    /**
     * Created in onCreate, so the ?. calls in onClick do nothing if a click could arrive before
     * that.
     */
    var mImLoginHelper:LoginHelper? = null

    /**
     * Starts true and is flipped by each tap on the hint text; every login branch in onClick
     * requires it.
     */
    var agreeSchme:Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything else so mCodeInviteProvider is set through the generated injector.
        ARouter.getInstance().inject(this)
        setContentView(View.inflate(ApplicationDelegate.INSTANCE, R.layout.login_type_dialog, null))
        verticalAnimation()//动画显示
        mImLoginHelper = LoginHelper()
        // Passing this sends all five buttons to the onClick override below.
        mLoginTypeBack.setOnClickListener(this)
        mLoginTypePhone.setOnClickListener(this)
        mLoginTypeQQ.setOnClickListener(this)
        mLoginTypeWeibo.setOnClickListener(this)
        mLoginTypeWx.setOnClickListener(this)
        mLoginTypeHint.text = getHint()
        // An int of 0x000000 has zero alpha, so a tapped link shows no highlight.
        mLoginTypeHint.highlightColor = 0x000000
        // Without LinkMovementMethod the ClickableSpans from getHint would ignore taps.
        mLoginTypeHint.movementMethod = LinkMovementMethod.getInstance()
        mLoginTypeHint.setOnClickListener {
            // A link tap leaves its span selected; that tap opens the page and keeps the state.
            if (mLoginTypeHint.hasSelection()) return@setOnClickListener
            agreeSchme = !agreeSchme
            val drawable = if (agreeSchme)
                    mContext.resources.getDrawable(R.drawable.make_friends_selected)
                else
                    mContext.resources.getDrawable(R.drawable.makefriends_icon_unselected)
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mLoginTypeHint.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * 处理点击事件
     **/
    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch matches and nothing happens.
        val id = v?.id
        when (id) {
            R.id.mLoginTypeBack -> {
                dismiss()
            }
            R.id.mLoginTypePhone -> {
                if (!agreeSchme){
                    showTipToast("请同意用户注册和隐私协议")
                    return
                }
                dismiss()
                LoginPopupDialog(mContext).show()

            }
            R.id.mLoginTypeQQ -> {
                if (!agreeSchme){
                    showTipToast("请同意用户注册和隐私协议")
                    return
                }
                // Each tap replaces the previous callback before the login starts, so a success
                // dismisses this dialog.
                mImLoginHelper?.loginSuccessCall = {
                    dismiss()
                }
                mImLoginHelper?.loginByThirdPlatform(mContext, SHARE_MEDIA.QQ)
            }
            R.id.mLoginTypeWeibo -> {
                if (!agreeSchme){
                    showTipToast("请同意用户注册和隐私协议")
                    return
                }
                mImLoginHelper?.loginSuccessCall = {
                    dismiss()
                }
                mImLoginHelper?.loginByThirdPlatform(mContext, SHARE_MEDIA.SINA)
            }
            R.id.mLoginTypeWx -> {
                if (!agreeSchme){
                    showTipToast("请同意用户注册和隐私协议")
                    return
                }
                mImLoginHelper?.loginSuccessCall = {
                    dismiss()
                }
                mImLoginHelper?.loginByThirdPlatform(mContext, SHARE_MEDIA.WEIXIN)
            }
        }
    }

    /**
     * 在前台页面弹出提示
     */
    private fun showTipToast(msg: String) {
        if (msg.isNotEmpty() && (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true))) {
            val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
            // With no foreground activity the toast is skipped silently.
            if (foregroundActivity != null) {
                ToastUtils.showToast(foregroundActivity, msg)
            }
            // This log runs whether or not the toast was shown.
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----" + null)
        }
    }

    /**
     * 设置尾部小字的展示
     */
    private fun getHint(): SpannableStringBuilder {
        // Builds "您已同意《用户注册协议》和《用户隐私协议》", each link spanning the text just appended.
        val mBuilder = SpannableStringBuilder("您已同意")
        mBuilder.append("《用户注册协议》")
        // Each range is the last eight characters after an append, so the first link covers 4 to
        // 12 and the second, after "和", covers 13 to 21.
        mBuilder.setSpan(getRedSpan(), mBuilder.length - "《用户注册协议》".length, mBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from stretching over text appended later.
        mBuilder.setSpan(LoginTypeDialogGetHint1(), mBuilder.length - "《用户注册协议》".length, mBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBuilder.append("和")
        mBuilder.append("《用户隐私协议》")
        mBuilder.setSpan(getRedSpan(), mBuilder.length - "《用户隐私协议》".length, mBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBuilder.setSpan(LoginTypeDialogGetHint2(), mBuilder.length - "《用户隐私协议》".length, mBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return mBuilder
    }

    /**
     * 获取红色的span
     */
    private fun getRedSpan(): ForegroundColorSpan {
        // A new span is needed for each range, because setting one span instance again moves it
        // rather than copying it.
        return ForegroundColorSpan(Color.parseColor("#fc7274"))
    }

}
