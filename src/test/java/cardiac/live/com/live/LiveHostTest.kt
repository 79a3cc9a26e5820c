/*
 * Runs an anchor's whole session in one test. It signs in as a1, opens the live screen with
 * room(3), and checks the anchor fragment and the uncovered video surface. It then passes a
 * received chat-room command to ApplicationDelegate. Finally it quits through the confirm dialog
 * and reads the statistics fragment. The quit reply is scripted before back is pressed, so the
 * DELETE request gets it.
 */
package cardiac.live.com.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.live.LiveTesting.ok
import cardiac.live.com.live.LiveTesting.open
import cardiac.live.com.live.LiveTesting.room
import cardiac.live.com.live.LiveTesting.shows
import cardiac.live.com.live.LiveTesting.signIn
import cardiac.live.com.live.activity.LivingActivity
import cardiac.live.com.live.fragment.LivingAnchorFragment
import cardiac.live.com.live.fragment.LivingShowAnchorFragment
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.click
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveHostTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /** The anchor's room: the anchor's bar over an uncovered video, viewers coming in; closing asks, quits and shows the statistics. */
    @Test
    fun hostsAndClosesTheRoom() {
        signIn("a1")
        val living = open<LivingActivity>("/live/now") { withString("room_obj_info", room(3).toString()) }
        assertTrue(idleUntil { living.supportFragmentManager.fragments.any { it is LivingAnchorFragment && it.view != null } })
        assertTrue(shows(living.window.decorView, "主播甲"))
        val surface = living.findViewById<View>(R.id.mLiveSurface)
        // LiveTesting.later(100) runs on every retry of the wait, so delayed steps get their turn
        // before the surface is checked.
        assertTrue(idleUntil { LiveTesting.later(100); surface.isShown })
        // An empty list means no view lies over the surface.
        assertEquals(emptyList<View>(), LiveTesting.covers(surface))

        // viewers come in: the room's command fills the row of viewers and their count
        val cmd = EMMessage.createSendMessage(EMMessage.Type.CMD).apply {
            to = "im1"; chatType = EMMessage.ChatType.ChatRoom; direction = EMMessage.Direct.RECEIVE
            addBody(EMCmdMessageBody(JSONObject().put("xdType", 22).put("liveVideoBean", JSONObject().put("xdSubType", 37).put("onlineNumber", 2)
                .put("liveVideoMemberBeanList", JSONArray().put(JSONObject().put("memberId", "m5")).put(JSONObject().put("memberId", "m6")))).toString()))
        }
        // Passing the list straight to receiveCmdMsgs lets the app's delegate handle it without an
        // IM connection.
        ApplicationDelegate.delegateInstance!!.receiveCmdMsgs(listOf(cmd))
        val viewers = living.findViewById<View>(R.id.mLiveOnlineUserView)
        // The two members give two avatars, and onlineNumber 2 is shown as the text "2".
        assertTrue(idleUntil { viewers.findViewById<ViewGroup>(R.id.mOnlineUserContainer).childCount == 2 && shows(viewers, "2") })

        StandIn.answer("DELETE", "appapi/video/room/quit/r1", ok(JSONObject().put("nickname", "主播甲").put("throbValue", 12.5)))
        // Back first asks for confirmation; the DELETE quit request is awaited only after the
        // confirm button is clicked.
        living.onBackPressed()
        latestDialog().click(R.id.mCommonHintConfirm)
        awaitSent("DELETE", "appapi/video/room/quit/r1")
        assertTrue(idleUntil { living.supportFragmentManager.fragments.any { it is LivingShowAnchorFragment && it.view != null } })
        // The throbValue of 12.5 from the quit reply is shown with two decimals, as 12.50.
        assertEquals("12.50", living.findViewById<TextView>(R.id.mFinishAnchorEarnValue).text.toString())
    }
}
