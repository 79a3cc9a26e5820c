/*
 * A bottom-sheet style dialog that collects a password and asks the server to encrypt the room
 * whose id the caller stored in mRoomId. A tap on confirm checks the field, then encryptRoom sends
 * the request off the main thread and hands the result to encryptSuccess or encryptFailed. The
 * caller should set mRoomId and the encryptSuccess callback before the user confirms. On a 200
 * status the callback runs and the dialog closes; other statuses and errors show the server
 * message as a toast instead.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.chat_room_encrypt_layout.*

import timber.log.Timber

open class ChatRoomEncryptDialog(context: Context) : BaseDialog(context) {

    /**
     * Sent unchanged as the room id in the encrypt request; if the caller never sets it, null is
     * sent.
     */
    var mRoomId: String? = null
    /**
     * Called only when the response statusCode is 200, just before the dialog dismisses itself.
     */
    var encryptSuccess: (() -> Unit)? = null
    init {
        // Set in init, so the animation is in place before the first show.
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with the application-wide context from ApplicationDelegate rather
        // than the dialog's own context.
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_room_encrypt_layout, null)
        setContentView(view)
        initListener()
    }


    private fun initListener() {
        // Both buttons use this dialog as their listener, so every tap goes through onClick below.
        mEncryptConfirm.setOnClickListener(this)
        mEncryptCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // The non-null assertion throws if a click arrives with a null view.
        when (v!!.id) {
            R.id.mEncryptConfirm -> {
                // Only an empty field is rejected: the error is set on the field and no request is
                // sent, while a password of spaces passes.
                if (TextUtils.isEmpty(mEncryptPwdEdit.text.toString())) {
                    mEncryptPwdEdit.error = mContext.getString(R.string.please_input_encrypt)
                    return
                }
             encryptRoom(mEncryptPwdEdit.text.toString())
            }

            R.id.mEncryptCancel -> {
                dismiss()
            }
        }
    }
    /**
     * 加密房间
     * */
    protected open fun encryptRoom(pwd: String?) {
        // The request is subscribed on the IO scheduler and observed on the main thread, so both
        // result handlers can touch views and show toasts.
        RetrofitManager
                .getRetrofit().create(ChatRoomApi::class.java)
                .encryptRoom(mRoomId, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { encryptSuccess(it) },
                        Consumer { encryptFailed(it?.message) })

    }
    /**
     * 加密房间失败
     * */
    protected open fun encryptFailed(msg: String?) {
        // The property is copied into a local so the `is Activity` check below can smart-cast it.
        val mContext = mContext
        if (!msg.isNullOrEmpty()) {
            if (!(msg?.contains("509") == true && (msg?.contains("https", true) == true || msg?.contains("http", true) == true))) {
                // The toast uses the dialog's context when it is an Activity, or else the
                // foreground Activity. If neither exists, no toast appears, but the log line is
                // still written.
                if (mContext is Activity) {
                    ToastUtils.showToast(mContext, msg)
                } else {
                    var activity: Activity? = null
                    activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                }
            }
        }
    }

    /**
     * 加密房间成功
     * */
    protected open fun encryptSuccess(beam:BaseBean) {
        // Any statusCode other than 200 counts as a failure. Its message then passes through the
        // same filtering and toast rules as encryptFailed.
        if (beam.statusCode == 200) {
            encryptSuccess?.invoke()
            dismiss()
        } else {
            val mContext = mContext
            val message: String? = beam.message
            if (!message.isNullOrEmpty()) {
                if (!(message?.contains("509") == true && (message?.contains("https", true) == true || message?.contains("http", true) == true))) {
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, message)
                    } else {
                        var activity: Activity? = null
                        activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, message)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                    }
                }
            }
        }
    }


}
