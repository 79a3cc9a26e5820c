/*
 * Long-press menu for a conversation. Tapping the root view closes it. Tapping delete runs the
 * callback from setDeleteCall and then closes it.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

class DeleteConversationDialog(context: Context): BaseDialog(context) {


    private var mDeleteCall:(()->Unit)? = null

    fun setDeleteCall(call:()->Unit){
        mDeleteCall = call
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.long_click_conversation_layout)

        // A tap on the root layout outside the delete item closes the menu without deleting.
        findViewById<RelativeLayout>(R.id.mLongClickConversationRootView).setOnClickListener {
            dismiss()
        }

        //点击了删除
        findViewById<TextView>(R.id.mLongClickDeleteConversation).setOnClickListener {
            // If no callback was set, the tap only dismisses.
            mDeleteCall?.invoke()
            dismiss()
        }
    }

}
