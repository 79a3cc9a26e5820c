/*
 * A two-button confirm dialog that reports the user's choice through two optional callbacks.
 * Either button first dismisses the dialog, then invokes its callback if one is set.
 */
package cardiac.live.com.chatroom.view

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.chatroom.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import kotlinx.android.synthetic.main.chat_request_window_layout.*

class ChatRoomRequestWindowDialog(context: Context) : BaseDialog(context) {


    // Called after a tap on confirm; if it is left null, the tap only closes the dialog.
    var confirmListener : (() ->Unit)?= null
    var cancelListener : (() ->Unit)?= null
    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_request_window_layout, null)
        setContentView(view)
        initListener()
    }


    private fun initListener() {
        mRequestCancel.setOnClickListener(this)
        mRequestConfirm.setOnClickListener(this)
    }

    // Both buttons are registered in initListener. The non-null assertion throws if a null view
    // arrives.
    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.mRequestConfirm -> {
                // The dialog dismisses before the callback runs, so the callback already sees it
                // closed.
                dismiss()
               confirmListener?.invoke()
            }

            R.id.mRequestCancel -> {
               dismiss()
               cancelListener?.invoke()
            }
        }
    }


}
