/*
 * Shows the login-method screen: the phone button opens a popup dialog, and the Weibo, WeChat and
 * QQ buttons start third-party login through LoginHelper, but only while agreeSchme is true. The
 * hint text is built from spans with two links that open web pages, and other taps on it flip
 * agreeSchme and swap its icon. ARouter injection in init fills type; a ShowSignInfoDialogEvent
 * from EventBus then closes the screen, opening the main activity first when type is 1. Two back
 * presses within a timer window end the whole process.
 */
package cardiac.live.com.login.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.MyFileUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.login.LoginHelper
import cardiac.live.com.login.R
import cardiac.live.com.login.view.LoginPopupDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_login_type.*

import org.greenrobot.eventbus.Subscribe

@Route(path = "/login/loginType")
class LoginTypeActivity : BaseActivity<DefaultPresenter>(), View.OnClickListener {
    override fun getResourceId(): Int {
        return R.layout.activity_login_type
    }

    @JvmField
    @Autowired
    var mCodeInviteProvider: ICodeInviteProvider? = null
    @JvmField
    @Autowired
    var type: Int = 0
    var mImLoginHelper: LoginHelper? = null
    /**
     * Starts true, so the terms count as accepted until the hint is tapped; every login button
     * checks it first.
     */
    var agreeSchme: Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending back-press reset so its task cannot run after the activity is gone.
        mFinishTimer?.cancel()
        unRegisteEvent()
    }

    override fun init() {
        // Must run before anything reads type or mCodeInviteProvider, since both are filled only
        // here.
        ARouter.getInstance().inject(this)
        // Pairs with unRegisteEvent in onDestroy; without it loginCall never receives events.
        registeEvent()
        mImLoginHelper = LoginHelper()
        mLoginTypeBack.setOnClickListener(this)
        mLoginTypePhone.setOnClickListener(this)
        mLoginTypeQQ.setOnClickListener(this)
        mLoginTypeWeibo.setOnClickListener(this)
        mLoginTypeWx.setOnClickListener(this)
        mLoginTypeHint.text = getHint()
        // Hides the highlight a link tap would otherwise paint behind the tapped span.
        mLoginTypeHint.highlightColor = Color.TRANSPARENT
        // ClickableSpan gets no clicks unless the TextView uses a link movement method.
        mLoginTypeHint.movementMethod = LinkMovementMethod.getInstance()
        MyFileUtil.createOrExistsDir()
        // Tapping the hint toggles agreement to the user and privacy terms
        mLoginTypeHint.setOnClickListener {
            // A link tap leaves its span selected; that tap opens the page and keeps the state.
            if (mLoginTypeHint.hasSelection()) return@setOnClickListener
            agreeSchme = !agreeSchme
            val drawable = if (agreeSchme) {
                resources.getDrawable(R.drawable.make_friends_selected)
            } else {
                resources.getDrawable(R.drawable.makefriends_icon_unselected)
            }
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so they are set
            // to its minimum size here.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mLoginTypeHint.setCompoundDrawables(drawable, null, null, null)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.mLoginTypeBack -> {
            }
            R.id.mLoginTypePhone -> {
                if (!agreeSchme) {
                    "请同意用户注册和隐私协议".showToast()
                } else {
                    LoginPopupDialog(this@LoginTypeActivity).apply {
                        show()
                    }
                }
            }
            R.id.mLoginTypeWeibo -> {
                if (!agreeSchme) {
                    "请同意用户注册和隐私协议".showToast()
                } else {
                    mImLoginHelper?.loginSuccessCall = {
                    }
                    mImLoginHelper?.loginByThirdPlatform(this@LoginTypeActivity, SHARE_MEDIA.SINA)
                }
            }
            R.id.mLoginTypeWx -> {
                if (!agreeSchme) {
                    "请同意用户注册和隐私协议".showToast()
                } else {
                    mImLoginHelper?.loginSuccessCall = {
                    }
                    mImLoginHelper?.loginByThirdPlatform(this@LoginTypeActivity, SHARE_MEDIA.WEIXIN)
                }
            }
            R.id.mLoginTypeQQ -> {
                if (!agreeSchme) {
                    "请同意用户注册和隐私协议".showToast()
                } else {
                    mImLoginHelper?.loginSuccessCall = {
                    }
                    mImLoginHelper?.loginByThirdPlatform(this@LoginTypeActivity, SHARE_MEDIA.QQ)
                }
            }
        }
    }

    private fun getHint(): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        val userRegister = "您已同意"
        result.append(userRegister)

        // The prefix is 4 characters, so this link covers offsets 4 to 12.
        val start = result.length
        result.append("《用户注册协议》")
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over the "和" appended later.
        result.setSpan(getRedSpan(),
                start,
                result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        result.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // Not calling super skips the default link color and underline, so the red color
                // span shows.
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val style = "userRegister".getFunctionWebUrl()
                RouteUtils.routeNavigationResult("/common/web")
                        .withString("web_url", style)
                        .navigation()
            }
        },
                start,
                result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        result.append("和")
        // After "和" this is 13, so the second link covers 13 to 21.
        val privacy = result.length
        result.append("《用户隐私协议》")
        result.setSpan(getRedSpan(),
                privacy,
                result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        result.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val style = "privacyAgreement".getFunctionWebUrl()
                RouteUtils.routeNavigationResult("/common/web")
                        .withString("web_url", style)
                        .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        },
                privacy,
                result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * A span object can mark only one range, so each link gets its own instance.
     */
    private fun getRedSpan(): ForegroundColorSpan {
        val color = resources.getColor(R.color.color_fc7274)
        return ForegroundColorSpan(color)
    }

    @Subscribe
    fun loginCall(event: CommonEvent.ShowSignInfoDialogEvent) {
        // Only type 1 opens the main activity; any other value just closes this screen.
        if (type == 1)
            RouteUtils.routeNavigation("/main/mainActivity")
        finish()
    }


    /**
     * True for two seconds after a first back press, while a second press exits.
     */
    private var wannaFinish: Boolean = false
    var mFinishTimer: Timer? = null

    // A second back press within two seconds exits the app
    override fun onBackPressed() {
        if (wannaFinish) {
            // Finishes all tracked activities before the process is killed.
            ApplicationDelegate.delegateInstance?.finishAll()
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        } else {
            wannaFinish = true
            "再点一次，退出app".showToast(mContext = mContext!!)
            mFinishTimer = Timer()
            // The task runs on the Timer's own thread after 2000 ms and clears the flag.
            mFinishTimer?.schedule(object : TimerTask() {
                override fun run() {
                    mFinishTimer?.cancel()
                    wannaFinish = false
                }
            }, 2000)
        }
    }

}
