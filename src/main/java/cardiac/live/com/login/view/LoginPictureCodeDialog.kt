/*
 * Shows a dialog that fetches an image verification code for a phone number, displays it, and
 * hands the typed code back to a caller. onCreate builds the views and immediately requests the
 * image through LoginApi using mPhone and type, so both must be assigned before the dialog is
 * shown. A successful response is decoded into mPicImage, while request errors and non-200
 * responses are reported as toasts using one shared message filter. Confirm passes non-empty text
 * to mPicCodeListener and then dismisses; the close button only dismisses, and both paths schedule
 * the keyboard to hide.
 */
package cardiac.live.com.login.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.base64toBitmap
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.login.R
import cardiac.live.com.login.api.LoginApi
import cardiac.live.com.login.bean.PicCodeResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import pushlish.tang.com.commonutils.others.KeyboardUtils

import timber.log.Timber

class LoginPictureCodeDialog(mContext: Context) : BaseDialog(mContext), View.OnClickListener {

    var mPicEdit: EditText? = null
    var mPicImage: ImageView? = null
    var mConfirm: TextView? = null
    /**
     * Read only when onCreate triggers getPicCode, so assigning it after the dialog is created
     * does not fetch a new image in this code.
     */
    var mPhone: String? = null
    /**
     * Passed unchanged as the second argument of getPicCode; the default is 1.
     */
    var type = 1
    /**
     * Receives the typed code only from confirm and only when it is non-empty; if it is null, the
     * text is dropped but the dialog still closes.
     */
    var mPicCodeListener: PicCodeListener? = null
    var mCloseDialog: ImageView? = null
        get() = field
        set(value) {
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.login_pic_dialog, null)
        setContentView(view)
        // findView must run before initClickListener, which dereferences mCloseDialog and mConfirm
        // with !!, and initAttr starts the network request, so the image loads as soon as the
        // dialog is created.
        findView()
        initAttr()
        initClickListener()

    }

    private fun findView() {
        mCloseDialog = findViewById(R.id.mCloseDialog)
        mPicEdit = findViewById(R.id.mPicCodeEdit)
        mPicImage = findViewById(R.id.mPicImage)
        mConfirm = findViewById(R.id.mConfirm)
    }

    private fun initClickListener() {
        mCloseDialog!!.setOnClickListener(this)
        mConfirm!!.setOnClickListener(this)
    }

    private fun initAttr() {
        // 验证码
        findViewById<EditText>(R.id.mPicCodeEdit)!!.addTextChangedListener(object : TextWatcher {
            // Shows the clear button whenever the field holds at least one character and hides it
            // once the field is empty, for example after the clear button sets the text to null.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.mClearPicCode)!!.visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.mClearPicCode)!!.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        findViewById<ImageView>(R.id.mClearPicCode)!!.setOnClickListener {
            findViewById<EditText>(R.id.mPicCodeEdit)!!.setText(null)
        }
        // 获取验证码
        getPicCode()
    }

    override fun onClick(view: View?) {
        // view is asserted non-null, and only the close and confirm views are registered with this
        // listener.
        when (view!!.id) {
            R.id.mCloseDialog -> closeKeyboradAndDismiss()
            R.id.mConfirm -> confirm()
        }
    }

    private fun confirm() {
        // An empty code sets an error on the field and returns, leaving the dialog open and the
        // listener uncalled.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.mPicCodeEdit)!!.text.toString())) {
            findViewById<EditText>(R.id.mPicCodeEdit)!!.error =
                mContext.getString(R.string.please_type_piccode)
            return
        }
        if (mPicCodeListener != null) {
            mPicCodeListener!!.receivePicCode(findViewById<EditText>(R.id.mPicCodeEdit)!!.text.toString())
        }
        closeKeyboradAndDismiss()

    }

    /*关闭键盘和dialog*/
    private fun closeKeyboradAndDismiss(){
        // The keyboard is hidden only when mContext is an Activity. It is hidden 200 ms later, after
        // dismiss has already run.
        postDelayMessage({
            (mContext as? Activity)?.let { KeyboardUtils.hideSoftInput(it) }
        }, 200)
        dismiss()
    }

    @SuppressLint("CheckResult")
    private fun getPicCode() {
        RetrofitManager.getRetrofit().create(LoginApi::class.java).getPicCode(mPhone, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(Consumer {
                displayPics(it)
            }, Consumer {
                // Messages naming error 509 together with a URL are not shown
                if (it.message.isNullOrEmpty() || it.message!!.contains("509") && (it.message!!.contains(
                        "https",
                        true
                    ) || it.message!!.contains("http", true))
                ) {
                    return@Consumer
                }

                // The toast goes to mContext when it is an Activity, otherwise to the foreground
                // activity if there is one, and in that second case mContext is also logged.
                if (mContext != null && mContext is Activity) {
                    ToastUtils.showToast(mContext, it.message)
                } else {
                    val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(
                            foregroundActivity,
                            it.message
                        )
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                }
            })

    }

    private fun displayPics(it: PicCodeResult?) {

        if (it == null || it.statusCode != 200) {
            val message = it?.message
            if (!message.isNullOrEmpty() && (!message.contains("509") ||
                        !message.contains("https", true) && !message.contains("http", true))
            ) {
                if (mContext != null && mContext is Activity) {
                    ToastUtils.showToast(mContext, message)
                } else {
                    val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(
                            foregroundActivity,
                            message
                        )
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                }
            }
            return
        }
        // Only a 200 response reaches this line, and the Base64 image from data is decoded and set
        // on mPicImage.
        mPicImage!!.setImageBitmap(base64toBitmap(it.data?.imgBase64))


    }

    /**
     * Implemented by whoever opens the dialog to receive the code the user typed.
     */
    interface PicCodeListener {
        fun receivePicCode(picCode: String)
    }
}
