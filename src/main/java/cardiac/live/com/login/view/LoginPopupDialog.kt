/*
 * A phone-number login dialog: the user types a phone number, asks the server for an SMS code,
 * then submits number and code, or logs in through WeChat instead. Both login paths hand their
 * result to a LoginHelper whose loginSuccessCall is set to successLoginCall, so a successful login
 * dismisses the dialog. show() asks for storage permission first and displays the dialog only if
 * it is granted. onCreate must run before any click, because it creates mImLoginHelper and binds
 * every view field that the listeners dereference with !!.
 */
package cardiac.live.com.login.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.login.LoginHelper
import cardiac.live.com.login.R
import cardiac.live.com.login.api.LoginApi
import cardiac.live.com.login.bean.UserInfo

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmField

import pushlish.tang.com.commonutils.others.KeyboardUtils

import timber.log.Timber

/**
 * mContext must be a FragmentActivity for show() and an Activity for hideKeyboard(), because both
 * cast it directly and the cast throws otherwise.
 */
class LoginPopupDialog(mContext: Context) : BaseDialog(mContext), LoginPictureCodeDialog.PicCodeListener, View.OnClickListener {
    var mEditPhone: EditText? = null
    var mEditCode: EditText? = null
    var mClearPhone: ImageView? = null
    var mClearCode: ImageView? = null
    var mLogin: TextView? = null
    var mInstruction: TextView? = null
    var mSendAuthCode: CountDownButton? = null


    var mBack: View? = null

    /**
     * Picture code from LoginPictureCodeDialog, sent with each auth-code request; it stays null
     * until receivePicCode runs.
     */
    var mPicCodeStr: String? = null

    lateinit var mImLoginHelper: LoginHelper

    var successLoginCall: (() -> Unit)? = null

    /**
     * Filled by ARouter.inject in onCreate through the generated syringe class.
     */
    @JvmField
    @Autowired
    var mCodeInviteProvider: ICodeInviteProvider? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册当前类
        ARouter.getInstance().inject(this)
        // The layout is inflated with the application instance rather than the dialog's own
        // context.
        val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.popupwindow_login_layout, null)
        contentView.let { setContentView(contentView) }
        // Shared by both login paths, so a successful login dismisses this dialog.
        successLoginCall = {
            dismiss()
        }
        mImLoginHelper = LoginHelper()
        // findView must run before the three init calls, since they dereference the view fields
        // with !! and would throw on null.
        findView(contentView)
        initAttr()
        initTextChange()
        initClickListener()
    }

    private fun findView(contentView: View) {
        mEditPhone = contentView.findViewById(R.id.mEditPhone)
        mEditCode = contentView.findViewById(R.id.mEditCode)
        mClearPhone = contentView.findViewById(R.id.mClearPhone)
        mClearCode = contentView.findViewById(R.id.mClearCode)
        mLogin = contentView.findViewById(R.id.mLogin)
        mInstruction = contentView.findViewById(R.id.mInstruction)
        mSendAuthCode = contentView.findViewById(R.id.mSendAuthCode)
        mBack = contentView.findViewById(R.id.mBack)
    }


    private fun initClickListener() {
        mBack!!.setOnClickListener(this)
        mSendAuthCode!!.setOnClickListener(this)
        // Looked up on the dialog rather than on contentView, which only works because
        // setContentView has already run.
        findViewById<ImageView>(R.id.mLoginWx).setOnClickListener(this)
        if (mLogin != null) {
            mLogin!!.setOnClickListener(this)
        }
    }

    private fun initTextChange() {
        combinationByText(mEditPhone!!, mClearPhone!!)
        combinationByText(mEditCode!!, mClearCode!!)

        mClearPhone!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mEditPhone!!.setText(null)
            }
        })
        mClearCode!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mEditCode!!.setText(null)
            }
        })
    }

    /**
     * Ties a clear icon to its field: the icon is visible only while the field holds text, e.g.
     * typing "1" shows it and deleting back to "" hides it again.
     */
    private fun combinationByText(editText: EditText?, clearView: ImageView?) {
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    clearView!!.visibility = View.VISIBLE
                } else {
                    clearView!!.visibility = View.GONE
                }

            }
        })
    }

    private fun initAttr() {
        // Html.fromHtml renders the agreement title in the font color, and a tap on the text opens
        // the registration agreement in the web page route.
        mInstruction!!.text = Html.fromHtml("登录代表您已同意<font color='#fc7274'>《用户注册协议》</font>")
        mInstruction!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val functionWebUrl = getFunctionWebUrl("userRegister")
                RouteUtils.routeNavigationResult("/common/web")
                        .withString("web_url", functionWebUrl)
                        .navigation()
            }
        })
        // Stopping the countdown on dismiss keeps the send button's timer from running after the
        // dialog is gone.
        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                mSendAuthCode?.stopCountDown()
                hideKeyboard()
            }
        })
    }

    private fun hideKeyboard() {
        // The keyboard is hidden 200 ms later, not at once.
        postDelayMessage({
            KeyboardUtils.hideSoftInput(mContext as Activity)
        }, 200)
    }

    override fun onClick(v: View?) {
        // v!! throws if a click reaches here with a null view.
        if (v!!.id == R.id.mSendAuthCode) {
            sendAuthCode()
        } else if (v.id == R.id.mLogin) {
            login()
        } else if (v.id == R.id.mBack) {
            dismiss()
        } else if (v.id == R.id.mLoginWx) {
            mImLoginHelper?.loginSuccessCall = successLoginCall
            mImLoginHelper?.loginByThirdPlatform(mContext, SHARE_MEDIA.WEIXIN)
        }
    }

    private fun login() {
        val phone = mEditPhone!!.text.toString()
        val authCode = mEditCode!!.text.toString()
        // The phone must be exactly 11 characters and the code non-empty; on failure the message
        // appears as an error on the field and no request is made.
        if (!validateDataValid(phone, authCode, mPicCodeStr)) {
            return
        }
        val loginRequest = RetrofitManager.retrofit.create(LoginApi::class.java)
        // Location names saved in shared preferences are sent along with the login request.
        val provName=getSharePrefrences().getString("provinceName","")
        val cityName=getSharePrefrences().getString("cityName","")
        val distinctName=getSharePrefrences().getString("distinctName","")
        // The request runs on the IO scheduler, its result is delivered on the main thread, and
        // the subscription is bound to this dialog's lifecycle; any error's message is shown as a
        // toast.
        loginRequest.login(authCode, phone,1,provName,cityName,distinctName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(Consumer<UserInfo> { userInfo ->
                    mImLoginHelper?.loginSuccessCall = successLoginCall
                    // The callback is set before successLogin so that LoginHelper can dismiss the
                    // dialog when login completes.
                    mImLoginHelper?.successLogin(mContext, userInfo,1,phone)
                }, Consumer<Throwable> { throwable ->
                    showToast(mContext, throwable.message)
                })
    }

    private fun validateDataValid(phone: String, authCode: String, mPicCodeStr: String?): Boolean {
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            mEditPhone!!.error = "请输入11位的手机号码"
            return false
        }
        if (TextUtils.isEmpty(authCode)) {
            mEditCode!!.error = "请输入验证码"
            return false
        }
        return true
    }

    private fun sendAuthCode() {
        // Only emptiness is checked here; the 11-digit rule applies just at login.
        val phone = mEditPhone!!.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast(mContext, mContext.getString(R.string.please_type_phone))
            return
        }
        val loginRequest = RetrofitManager.retrofit.create(LoginApi::class.java)
        // mPicCodeStr is still null unless a picture code has been received.
        loginRequest.requestAuthCode(phone, mPicCodeStr,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(Consumer<BaseBean> { baseBean ->
                    if (baseBean.statusCode == 200) {
                        mSendAuthCode!!.startCountDown()
                        if (mLogin != null) {
                            mLogin!!.isEnabled=true
                        }
                        if (mLogin != null) {
                            mLogin!!.setBackgroundResource(R.drawable.send_code_button)
                        }

                    } else {
                        showToast(mContext, baseBean.message)
                    }
                }, Consumer<Throwable> { throwable ->
                    showToast(mContext, throwable.message)
                })
    }

    // 提示消息：含 "509" 且带网址的消息不提示；上下文不是 Activity 时改用前台 Activity
    private fun showToast(context: Context?, message: String?) {
        if (message == null || message.isEmpty()) {
            return
        }
        if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
            if (context != null && context is Activity) {
                ToastUtils.showToast(context, message)
            } else {
                // Falls back to the foreground activity when there is one; the error line is
                // logged whether or not that activity was found.
                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (activity != null) {
                    ToastUtils.showToast(activity, message)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----$context")
            }
        }
    }

    /**
     * Requires a typed phone number, then opens the picture-code dialog for that number with this
     * dialog as the listener, so the entered code comes back through receivePicCode.
     */
    private fun showPicDialog() {
        if (TextUtils.isEmpty(mEditPhone!!.text.toString())) {
            pushlish.tang.com.commonutils.ToastUtils.showMessage(mContext, mContext.getString(R.string.please_type_phone))
            return
        }
        val picCodeDialog = LoginPictureCodeDialog(mContext)
        //注册监听
        picCodeDialog.mPicCodeListener = this
        picCodeDialog.mPhone = mEditPhone!!.text.toString()
        picCodeDialog.show()
    }


    /**
     * Stores the picture code, relabels the login button and immediately requests the SMS code
     * again with the picture code attached.
     */
    override fun receivePicCode(picCode: String) {
        mPicCodeStr = picCode
        mLogin!!.text = mContext.getString(R.string.login_now)
        sendAuthCode()
    }


    /**
     * The permission result is asynchronous, so super.show() runs only once the user grants
     * access; if they refuse, a toast appears instead.
     */
    override fun show() {
        RxPermissions(mContext as FragmentActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(Consumer<Boolean> {
                    if (it) {
                        super.show()
                    } else {
                        showToast(mContext, "请确保开启文件权限")
                    }
                })

    }


}
