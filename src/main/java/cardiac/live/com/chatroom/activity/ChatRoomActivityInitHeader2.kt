/*
 * A click listener that opens the room's more-options dialog. It copies the current room object,
 * its id and its role from the activity, and wires the dialog's leave action to a
 * ChatRoomActivityInitHeader21 bound to this listener.
 */
package cardiac.live.com.chatroom.activity

import android.view.View

import cardiac.live.com.chatroom.view.ChatMoreDialog

internal class ChatRoomActivityInitHeader2(val activity: ChatRoomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = ChatMoreDialog(activity!!)
        dialog.leavelListener = ChatRoomActivityInitHeader21(this)::invoke
        dialog.mCurrentRoomObj = activity!!.mCurrentRoomObj
        dialog.mRoomId = activity!!.mCurrentRoomObj?.id
        // Unlike the two lines above, this dereference throws NullPointerException when the
        // activity has no current room object, so the dialog is not shown.
        dialog.roletype = activity!!.mCurrentRoomObj!!.roomRole
        dialog.show()
    }
}
