/*
 * Shows a dialog that binds a phone number: the user enters a number, requests a text verification
 * code, then submits the number and the code. onCreate inflates the layout and assigns the view
 * fields, then sets up dismiss handling, clear-icon visibility and click listeners, in that order,
 * because each later step dereferences fields that findView assigns. A send-code click calls
 * requestAuthCode and starts the button countdown on a 200 status. A bind click validates the
 * input and calls LoginRequestModule.bindPhone, which on success passes the number to mSuccessCall
 * and dismisses. show only displays the dialog once the storage permission is granted.
 */
package cardiac.live.com.login.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.login.R
import cardiac.live.com.login.api.LoginApi
import cardiac.live.com.login.mvp.model.LoginRequestModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import pushlish.tang.com.commonutils.others.KeyboardUtils

import timber.log.Timber

/**
 * Serves as the click listener for the send-code and bind views, and as the picture-code listener
 * that LoginPictureCodeDialog calls back.
 */
class BindPhoneDialog(mContext: Context) : BaseDialog(mContext), LoginPictureCodeDialog.PicCodeListener, View.OnClickListener {
    /**
     * These view fields stay null until findView runs in onCreate, and the non-null assertions
     * below depend on that having happened.
     */
    var mEditPhone: EditText? = null
    var mEditCode: EditText? = null
    var mClearPhone: ImageView? = null
    var mClearCode: ImageView? = null
    var mLogin: TextView? = null

    var mSendAuthCode: CountDownButton? = null

    /**
     * Runs on every dismissal, whether after a successful bind or after a tap outside, once the
     * countdown is stopped and the keyboard hide is scheduled.
     */
    var mDismiss: (() -> Unit)? = null

    /**
     * Receives the number that was just bound, before the dialog dismisses itself.
     */
    var mSuccessCall: ((String) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with the application instance from ApplicationDelegate, not with
        // mContext.
        val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.bind_phone_layout, null)
        setContentView(contentView)
        this.findView(contentView)
        initAttr()
        initTextChange()
        initClickListener()
    }

    private fun initClickListener() {
        mSendAuthCode!!.setOnClickListener(this)
        mLogin!!.setOnClickListener(this)
        // consumes clicks on the content so they do not reach the root container
        findViewById<FrameLayout>(R.id.mBindContainer).setOnClickListener {
        }
        // Only taps on the root outside the content frame reach this listener and close the
        // dialog.
        findViewById<RelativeLayout>(R.id.mBindRootContainer).setOnClickListener {
            dismiss()
        }
    }

    private fun initTextChange() {
        combinationByText(mEditPhone!!, mClearPhone!!)
        combinationByText(mEditCode!!, mClearCode!!)
        // setText(null) leaves the field empty, so the watcher fires and hides the clear icon
        // again.
        mClearPhone!!.setOnClickListener { mEditPhone!!.setText(null) }
        mClearCode!!.setOnClickListener { mEditCode!!.setText(null) }

    }

    private fun combinationByText(editText: EditText, clearView: ImageView) {
        editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: kotlin.CharSequence?, start: Int, before: Int, count: Int) {
                // For example, typing "1" shows the icon, and deleting back to "" hides it.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    clearView.visibility = View.GONE
                } else {
                    clearView.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun initAttr() {
        setOnDismissListener {
            // A running countdown is stopped whenever the dialog closes, whatever the cause.
            mSendAuthCode?.stopCountDown()
            hideKeyboard()
            this.mDismiss?.invoke()
        }

    }

    private fun findView(contentView: View) {
        mEditPhone = contentView.findViewById(R.id.mEditPhone)
        mEditCode = contentView.findViewById(R.id.mEditCode)
        mClearPhone = contentView.findViewById(R.id.mClearPhone)
        mClearCode = contentView.findViewById(R.id.mClearCode)
        mLogin = contentView.findViewById(R.id.mLogin)
        mSendAuthCode = contentView.findViewById(R.id.mSendAuthCode)
    }

    override fun onClick(v: View?) {
        // Ids other than these three are ignored.
        when (v!!.id) {
            R.id.mSendAuthCode -> {
                sendAuthCode()
            }

            R.id.mLogin -> {
                bindPhone()
            }

            R.id.mBack -> {
                dismiss()
            }
        }
    }

    /**
     * 绑定手机号码
     */
    private fun bindPhone() {
        val phoneNumber = mEditPhone!!.text.toString()
        val authCode = mEditCode!!.text.toString()
        // Invalid input shows a tip and returns before any request is sent.
        if (!validateDataValid(phoneNumber, authCode)) {
            return
        }
        // The first lambda runs on success; the second receives an error message, which is shown
        // with mContext.
        LoginRequestModule.bindPhone(phoneNumber, authCode, {
            mSuccessCall?.invoke(phoneNumber)
            dismiss()
        }, {
            showTip(it, mContext)
        })
    }


    /**
     * 校验绑定的数据
     */
    private fun validateDataValid(phoneNumber: String, authCode: String): Boolean {

        // Only the length is checked: a 10-character entry is rejected, and any 11 characters
        // pass, digits or not.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length != 11) {
            showTip("请输入11位的手机号码")
            return false
        }
        // Any non-empty code passes; its length is not checked.
        if (TextUtils.isEmpty(authCode)) {
            showTip("请输入验证码")
            return false
        }
        return true
    }

    /**
     * Shows the message as a toast; empty messages and 509 errors carrying a link are skipped.
     * Without an activity context the foreground activity is used and the context is logged.
     */
    private fun showTip(message: String?, context: Context? = null) {
        // Null or empty messages show nothing.
        if (message == null || message.isEmpty()) {
            return
        }
        // Both parts must match, ignoring case for http: "509" alone is shown, but "509 … http…"
        // is dropped.
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
            return
        }
        // validateDataValid passes no context, so the default null sends its tips down the else
        // branch to the foreground activity.
        if (context is Activity) {
            ToastUtils.showToast(context, message)
        } else {
            // With no foreground activity, no toast appears, but the log line is still written.
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }


    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // The keyboard is hidden 200 ms later through postDelayMessage, not immediately, and only
        // when mContext is an Activity.
        postDelayMessage({ (mContext as? Activity)?.let { KeyboardUtils.hideSoftInput(it) } }, 200)
    }


    private fun sendAuthCode() {
        val phoneNumber = mEditPhone!!.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {//没有填写电话号码先提示用户输入电话号码
            showTip(mContext!!.getString(R.string.please_type_phone), mContext)
            return
        }
        // A new LoginApi proxy is created from the shared Retrofit for each request.
        val retrofit = RetrofitManager.getRetrofit()
        val loginApi = retrofit.create(LoginApi::class.java)
        // The countdown starts only when the server answers 200. Otherwise the button keeps
        // accepting clicks, so the user can retry.
        loginApi.requestAuthCode(phoneNumber, "", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle<BaseBean>(this))
                .subscribe({
                    // Even with a 0 delay, this is posted, so it runs on a later main-thread pass
                    // than the success callback. Any other status shows the server's message.
                    if (it.statusCode == 200) postDelayMessage({ mSendAuthCode!!.startCountDown() }, 0)
                    else showTip(it.message, mContext)
                }, {
                    // request errors are shown to the user
                    showTip(it.message, mContext)
                })
    }

    /**
     * 显示图比验证码
     */
    private fun showPicDialog() {
        // This is the same empty-number check as in sendAuthCode, but it reports through the
        // commonutils ToastUtils instead of showTip.
        if (TextUtils.isEmpty(mEditPhone!!.text.toString())) {//没有填写电话号码先提示用户输入电话号码
            pushlish.tang.com.commonutils.ToastUtils.showMessage(mContext, mContext!!.getString(R.string.please_type_phone));
            return;
        }
        var picCodeDialog = LoginPictureCodeDialog(mContext!!)
        // Type is set to 2, the same value sendAuthCode passes to requestAuthCode.
        picCodeDialog.type = 2
        picCodeDialog.mPicCodeListener = this
        picCodeDialog.mPhone = mEditPhone!!.text.toString()
        picCodeDialog.show()
    }

    /**
     * When a picture code arrives, the bind button gets its listener, background and label reset
     * before a text code is requested.
     */
    override fun receivePicCode(picCode: String) {
        mLogin!!.setOnClickListener(this)
        mLogin!!.setBackgroundResource(R.drawable.send_code_button)
        mLogin!!.text = "立即绑定"
        sendAuthCode()
    }


    override fun show() {
        // mContext must be a FragmentActivity, or this cast throws.
        with(com.tbruyelle.rxpermissions2.RxPermissions(mContext as FragmentActivity)) {
            request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        if (it) {
                            // super.show() calls BaseDialog's show, so the permission request is
                            // not repeated; if the permission is denied, a tip is shown and the
                            // dialog stays hidden.
                            super.show()
                        } else {
                            showTip("请确保开启文件权限", mContext)
                        }
                    }
        }

    }


}
