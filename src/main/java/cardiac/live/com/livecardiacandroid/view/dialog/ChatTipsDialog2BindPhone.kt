/*
 * Tip dialog that offers to bind a phone or to approve, and reports the choice through the
 * optional OnLisenter. The cancel button and the outer root only dismiss the dialog. Bind and
 * approve dismiss first and then call the listener, so the callback runs after dismissal has
 * begun.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cardiac.live.com.baseconfig.R
import kotlinx.android.synthetic.main.dialog_chat_tips_bind_phone.*

class ChatTipsDialog2BindPhone(context: Context): BaseDialog(context) {
     var lisenter: ChatTipsDialog2BindPhone.OnLisenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chat_tips_bind_phone)

        btnCancle.setOnClickListener(clickListener)
        btnBindPhone.setOnClickListener(clickListener)
        btnApprove.setOnClickListener(clickListener)
        mRoot.setOnClickListener(clickListener)
        mlayout.setOnClickListener(clickListener)
    }


    // Initialized during construction, so it already exists when onCreate, which runs on the first
    // show, attaches it to the views.
    private val clickListener = View.OnClickListener { view ->
        if (view === mRoot || view === btnCancle) {
            dismiss()
        } else if (view === mlayout) {
            // clicks on the content area must not dismiss the dialog
        } else if (view === btnBindPhone) {
            dismiss()
            if (lisenter != null) {
                lisenter!!.callBindPhone()
            }
        } else if (view === btnApprove) {
            dismiss()
            if (lisenter != null) {
                lisenter!!.callApprove()
            }
        }
    }

    // Set lisenter before the user taps; with none set, the two actions only close the dialog.
    interface OnLisenter {
        fun callBindPhone()
        fun callApprove()
    }
}
