/*
 * A dialog asking for a room password, reusing the room encryption layout with a different title.
 * Confirm refuses empty input by marking the field with an error; otherwise it closes the dialog
 * and hands the typed text to receivePwd. Cancel only closes.
 */
package cardiac.live.com.chatroom.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

//验证房间密码
class ChatValidatePwdDialog(context: Context) : BaseDialog(context),View.OnClickListener{
    /**
     * Receives the typed password; it is not called on cancel or on empty input.
     */
    var receivePwd:((psw:String) -> Unit)? = null
    init {
        window?.setWindowAnimations(R.style.DialogTranslateAnimation)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView( View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_room_encrypt_layout,null))
        initListener()
        // The title is replaced after the shared layout is set.
        findViewById<TextView>(R.id.mRoomEncryptTitle).text = mContext!!.getString(R.string.room_decrypt)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.mEncryptConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.mEncryptCancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the two buttons registered in initListener route clicks here.
        when (v!!.id) {
            R.id.mEncryptConfirm -> {
                val editText = findViewById<EditText>(R.id.mEncryptPwdEdit)
                val pwdStr = editText.text.toString()
                // Empty input sets an error on the field and keeps the dialog open.
                if (TextUtils.isEmpty(pwdStr)) {
                    findViewById<EditText>(R.id.mEncryptPwdEdit).error = mContext!!.getString(R.string.please_input_encrypt)
                    return
                }
                // The dialog is dismissed before the callback receives the password.
                dismiss()
                receivePwd?.invoke(pwdStr)
            }
            R.id.mEncryptCancel -> {
                this.dismiss()
            }
        }
    }
}
