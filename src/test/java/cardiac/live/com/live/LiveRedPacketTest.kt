/*
 * Drives the red-packet badge of an anchor's room under Robolectric. Each step first registers the
 * task or open reply with StandIn, then clicks the badge or its dialog, or delivers an IM command,
 * and waits with idleUntil for the view to change. The order matters: every refresh reads whatever
 * reply is registered at that moment, so a reply must be swapped before the action that triggers
 * the request. The task helper builds every reply from one template, so only the type and the
 * money differ between steps. LiveTesting.setUp resets StandIn, and tearDown closes the screens
 * started through LiveTesting.
 */
package cardiac.live.com.live

import android.view.View
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.live.LiveTesting.ok
import cardiac.live.com.live.view.RedPacketView
import cardiac.live.com.live.view.dialog.LiveRedPacketDialog
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.testing.Events
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveRedPacketTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /**
     * Wraps one task in the success envelope of ok. The type picks the badge state seen in these
     * tests: 3 shows 可领取, 2 shows the invite count and 1 hides the badge. With inviteTotalNum 5
     * and invitedNum 3, the 2 missing invites give 还差2位邀请人.
     */
    private fun task(type: Int, money: Double = 0.0) = ok(JSONObject().put("id", "p1").put("type", type).put("redPacketMax", 8.0)
        .put("redPacketMoney", money).put("inviteTotalNum", 5).put("invitedNum", 3).put("redPacketName", "邀请红包"))

    /** The room's red-packet badge shows a task that can be claimed; opening it shows the reward; closing it, or a red-packet message, refreshes the badge. */
    @Test
    fun opensTheRedPacketTask() {
        // Registered before the room opens, so the task request sent while the anchor room starts
        // finds this reply.
        StandIn.answer("GET", "appapi/red/packet/task", task(3))
        val living = LiveRooms.anchorRoom()
        val badge = living.findViewById<RedPacketView>(R.id.mRedPacketView)
        assertTrue(idleUntil { badge.visibility == View.VISIBLE })
        // redPacketMax 8.0 is shown without its fraction, as 最高8钻.
        assertEquals("最高8钻", badge.findViewById<TextView>(R.id.tv_max_money).text.toString())
        assertEquals("可领取", badge.findViewById<TextView>(R.id.tv_redpacket_number).text.toString())

        // The open reply carries redPacketMoney 2.5, which the dialog shows as 2.5钻石.
        StandIn.answer("GET", "appapi/red/packet/open", task(3, 2.5))
        badge.performClick()
        val dialog = latestDialog() as LiveRedPacketDialog
        // The id p1 taken from the task reply must reach the open request as its query parameter.
        assertEquals("p1", awaitSent("GET", "appapi/red/packet/open").getQueryParameter("id"))
        assertTrue(idleUntil { dialog.findViewById<TextView>(R.id.mTvMoney).text.toString() == "2.5钻石" })
        // inviteTotalNum 5 fills the hint 完成5位邀请人特别奖励.
        assertEquals("完成5位邀请人特别奖励", dialog.findViewById<TextView>(R.id.mTvInviteHint).text.toString())

        // Swapped to type 2 before the cancel click, so the refresh on close lands in the inviting
        // state.
        StandIn.answer("GET", "appapi/red/packet/task", task(2))
        dialog.findViewById<View>(R.id.mBtnCancle).performClick()
        assertTrue(idleUntil { badge.findViewById<TextView>(R.id.tv_redpacket_number).text.toString() == "还差2位邀请人" })

        StandIn.answer("GET", "appapi/red/packet/task", task(3))
        // A command with xdType 31 sent to im1 is passed through the app delegate. The badge
        // returning to 可领取 shows that this command caused a new task request.
        ApplicationDelegate.delegateInstance!!.receiveCmdMsgs(listOf(EMMessage.createSendMessage(EMMessage.Type.CMD).apply {
            to = "im1"; addBody(EMCmdMessageBody(JSONObject().put("xdType", 31).toString())) }))
        assertTrue(idleUntil { badge.findViewById<TextView>(R.id.tv_redpacket_number).text.toString() == "可领取" })
    }

    /** Each tap refreshes the task: signed out the badge asks for a sign-in instead of sharing; a finished task (type 1) hides it. */
    @Test
    fun badgeFollowsTheTaskAndTheSignIn() {
        // The task is type 2 from the start, so the invite count is visible before any tap.
        StandIn.answer("GET", "appapi/red/packet/task", task(2))
        val living = LiveRooms.anchorRoom()
        val badge = living.findViewById<RedPacketView>(R.id.mRedPacketView)
        val invites = badge.findViewById<TextView>(R.id.tv_redpacket_number)
        assertTrue(idleUntil { invites.text.toString() == "还差2位邀请人" })

        // Removing the stored token signs the user out while the room stays open.
        getSharePrefrences().edit().remove("token").commit()
        badge.performClick()
        // The first tap after sign-out refreshes the task and hides the invite count.
        assertTrue(idleUntil { invites.visibility == View.GONE })
        // Registered before the second tap, so the LoginNowEvent that this tap posts is caught.
        // Exactly one event means one tap posts one event.
        val events = Events().register()
        badge.performClick()
        assertTrue(idleUntil { events.all<LoginEvent.LoginNowEvent>().size == 1 })

        // Type 1 is the finished task; the refresh from the next tap hides the whole badge.
        StandIn.answer("GET", "appapi/red/packet/task", task(1))
        badge.performClick()
        assertTrue(idleUntil { badge.visibility == View.GONE })
        events.unregister()
    }
}
