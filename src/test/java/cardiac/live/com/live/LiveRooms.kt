package cardiac.live.com.live

import cardiac.live.com.live.LiveTesting.open
import cardiac.live.com.live.LiveTesting.room
import cardiac.live.com.live.LiveTesting.signIn
import cardiac.live.com.live.activity.LivingActivity
import cardiac.live.com.live.fragment.LivingAnchorFragment
import cardiac.live.testing.idleUntil
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import org.json.JSONObject
import org.junit.Assert.assertTrue

/** Rooms and room commands for the live tests of PK, members, guards and red packets. */
object LiveRooms {
    /** Room r1 opened by its anchor a1, once the anchor's bar shows. */
    fun anchorRoom(extra: JSONObject.() -> Unit = {}): LivingActivity {
        signIn("a1")
        val living = open<LivingActivity>("/live/now") { withString("room_obj_info", room(3, extra).toString()) }
        assertTrue(idleUntil { living.supportFragmentManager.fragments.any { it is LivingAnchorFragment && it.view != null } })
        return living
    }

    /** A room command ([subType] of a live-video message) as the IM service hands it to the room's listener. */
    fun command(living: LivingActivity, subType: Int, bean: JSONObject) {
        val message = EMMessage.createSendMessage(EMMessage.Type.CMD)
        message.addBody(EMCmdMessageBody(JSONObject().put("xdType", 22).put("liveVideoBean", bean.put("xdSubType", subType)).toString()))
        message.chatType = EMMessage.ChatType.ChatRoom
        message.direction = EMMessage.Direct.RECEIVE
        message.to = "im1"
        living.mPresenter!!.onCmdMessageReceived(mutableListOf(message))
    }
}
