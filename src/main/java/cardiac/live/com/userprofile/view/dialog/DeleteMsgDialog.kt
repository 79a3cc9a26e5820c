/*
 * Long-press menu for one message, offering copy and delete. Copy puts the text from setMsgContent
 * on the clipboard, and delete runs the callback from setDeleteCall. Every action closes the
 * dialog, and so does a tap on the root view.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

import pushlish.tang.com.commonutils.others.ClipboardUtils

class DeleteMsgDialog(context: Context): BaseDialog(context){

    /**
     * Stays null until setMsgContent is called, and the copy action passes it on unchanged.
     */
    private var msgContent: CharSequence? = null

    private var mDeleteCall:(()->Unit)? = null

    fun setDeleteCall(call:()->Unit){
        mDeleteCall = call
    }

    fun setMsgContent(msg: CharSequence?){
        msgContent = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.long_click_msg_layout)

        findViewById<RelativeLayout>(R.id.mLongClickRootView).setOnClickListener {
            dismiss()
        }
        //点击了复制
        findViewById<TextView>(R.id.mLongClickCopyMsg).setOnClickListener {
            ClipboardUtils.copyText(mContext, msgContent)
            dismiss()
        }
        //点击了删除
        findViewById<TextView>(R.id.mLongClickDeleteMsg).setOnClickListener {
            // The callback runs before dismiss() and is skipped when none was set.
            mDeleteCall?.invoke()
            dismiss()
        }
    }

}
