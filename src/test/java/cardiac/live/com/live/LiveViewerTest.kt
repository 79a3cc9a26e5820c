/*
 * Drives the viewer's side of room r1. watch signs in as m1, opens the room with role 1, and waits
 * until LivingUserFragment has a view before any test touches the room. Incoming traffic is built
 * as Hyphenate EMMessage objects and fed to ApplicationDelegate. incoming and command mark each
 * one as a received chat-room message from user m7. Backend replies are registered with StandIn
 * before the step that calls them, and outgoing requests are read back with awaitSent or sent.
 */
package cardiac.live.com.live

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.live.LiveTesting.ok
import cardiac.live.com.live.LiveTesting.open
import cardiac.live.com.live.LiveTesting.room
import cardiac.live.com.live.LiveTesting.rows
import cardiac.live.com.live.LiveTesting.shows
import cardiac.live.com.live.LiveTesting.signIn
import cardiac.live.com.live.activity.LivingActivity
import cardiac.live.com.live.fragment.LivingUserFragment
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.testing.app
import cardiac.live.testing.awaitSent
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.sent
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The viewer's side of a live room: joining it, its chat and commands, gifts. */
@RunWith(RobolectricTestRunner::class)
class LiveViewerTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /** Opens room r1 as viewer and waits for the viewer's bar. */
    private fun watch(): LivingActivity {
        signIn()
        // room(1) gives the viewer role; the room JSON travels as the room_obj_info string extra
        // that the activity reads.
        val living = open<LivingActivity>("/live/now") { withString("room_obj_info", room(1).toString()) }
        assertTrue(idleUntil { living.supportFragmentManager.fragments.any { it is LivingUserFragment && it.view != null } })
        return living
    }

    private fun enterPassword(pwd: String) {
        // Waits for a dialog that has the password field, because until it appears the latest
        // dialog may be another one.
        assertTrue(idleUntil { latestDialog().isShowing && latestDialog().findViewById<View>(R.id.mEncryptPwdEdit) != null })
        latestDialog().findViewById<EditText>(R.id.mEncryptPwdEdit).setText(pwd)
        // Each call types into the newest password dialog, so a second prompt for the same room
        // gets its own input.
        latestDialog().click(R.id.mEncryptConfirm)
    }

    /** From a live anchor's profile into the locked room: a wrong password is refused, the right one opens it, its video uncovered. */
    @Test
    fun joinsALockedRoomWithItsPassword() {
        signIn()
        // In this profile reply, liveState 2 and otherId r1 lead to the entry container becoming
        // visible, which the next wait checks.
        StandIn.answer("GET", "appapi/info/other/detail/{id}", ok(JSONObject().put("id", "a1").put("memberId", "a1")
            .put("nickname", "主播甲").put("liveState", 2).put("operateType", 3).put("otherId", "r1")))
        val profile = open<Activity>("/userinfo/detail") { withString("user_id", "a1") }
        val entry = profile.findViewById<View>(R.id.mUserPersonStatusContainer)
        assertTrue(idleUntil { entry.visibility == View.VISIBLE })

        // isNeedPassword 1 makes the entry ask for a password; the join reply is a refusal
        // carrying 密码错误.
        StandIn.answer("GET", "appapi/video/room/join/verify", ok(JSONObject().put("isNeedPassword", 1)))
        StandIn.answer("POST", "appapi/video/room/join", JSONObject().put("statusCode", 500).put("message", "密码错误").toString())
        entry.performClick()
        assertEquals("r1", awaitSent("GET", "appapi/video/room/join/verify").getQueryParameter("id"))
        enterPassword("0000")
        // The typed password travels as the roomPassword query parameter.
        assertEquals("0000", awaitSent("POST", "appapi/video/room/join").getQueryParameter("roomPassword"))
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "密码错误" })
        // No activity is queued, so a refused join leaves the viewer on the profile.
        assertNull(shadowOf(app).peekNextStartedActivity())

        StandIn.answer("POST", "appapi/video/room/join", ok(room(1)))
        entry.performClick()
        enterPassword("1234")
        // Waits for the second join request; the first one was the refused attempt.
        assertTrue(idleUntil { sent("POST", "appapi/video/room/join").size == 2 })
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        // Builds the activity that the successful join queued, as the system would.
        val living = LiveTesting.startNext<LivingActivity>()
        // The password entered at the prompt is carried into the room JSON as customRoomPwd.
        assertEquals("1234", JSONObject(living.intent.getStringExtra("room_obj_info")!!).getString("customRoomPwd"))
        assertTrue(idleUntil { living.supportFragmentManager.fragments.any { it is LivingUserFragment && it.view != null } })
        assertTrue(shows(living.window.decorView, "主播甲"))
        val surface = living.findViewById<View>(R.id.mLiveSurface)
        // Each poll moves the main looper 100 ms ahead, so delayed layout work can run until the
        // surface is shown.
        assertTrue(idleUntil { LiveTesting.later(100); surface.isShown })
        // An empty list means that no view drawn after the surface paints a background over its
        // whole visible rectangle.
        assertEquals(emptyList<View>(), LiveTesting.covers(surface))
    }

    /** A message of room im1 as the IM service hands it to the app. */
    private fun incoming(message: EMMessage): EMMessage = message.apply {
        // Marks the message as received in a chat room, the kind of message the room's chat
        // handling gets from the IM service.
        chatType = EMMessage.ChatType.ChatRoom
        direction = EMMessage.Direct.RECEIVE
        // The sender m7 and nickname 路人乙 go in the XDUserInfo attribute as a JSON string.
        setAttribute("XDUserInfo", JSONObject().put("id", "m7").put("nickname", "路人乙").toString())
    }

    /** A room command (live video type 22) with sub type [subType]. */
    private fun command(subType: Int, obj: JSONObject): EMMessage = incoming(EMMessage.createSendMessage(EMMessage.Type.CMD).apply {
        to = "im1"
        // The body is xdType 22 with the sub type placed inside liveVideoBean. Because put changes
        // obj itself, the caller's object also gets xdSubType.
        addBody(EMCmdMessageBody(JSONObject().put("xdType", 22).put("liveVideoBean", obj.put("xdSubType", subType)).toString()))
    })

    /** Room chat in the barrage list (each message of a batch once), the viewer's own message to the room and in its list, and a room command (heart value). */
    @Test
    fun roomChatAndCommands() {
        val living = watch()
        val delegate = ApplicationDelegate.delegateInstance!!
        // Two messages arrive in one batch; each must appear exactly once in the list.
        delegate.receiveNormalMsgs(listOf(incoming(EMMessage.createTxtSendMessage("大家好", "im1")), incoming(EMMessage.createTxtSendMessage("晚上好", "im1"))))
        val barrage = living.findViewById<ListView>(R.id.mLiveRoomChatList)
        assertTrue(idleUntil { rows(barrage).any { it.contains("晚上好") } })
        // Counts the rows holding each message: [1, 1] means neither was added twice and neither
        // was dropped.
        assertEquals(listOf(1, 1), listOf("大家好", "晚上好").map { m -> rows(barrage).count { it.contains(m) } })

        living.findViewById<View>(R.id.mLiveChatInput).performClick()
        val box = latestDialog()
        // The first EditText under the dialog's decor view is taken as the input box.
        box.window!!.decorView.let { root -> LiveTesting.all(root).filterIsInstance<EditText>().first().setText("主播好") }
        LiveTesting.all(box.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "发送" }.performClick()
        // The sent text must be stored in the im1 conversation of the IM client's chat manager.
        assertTrue(idleUntil { EMClient.getInstance().chatManager().getConversation("im1")?.allMessages
            ?.any { (it.body as? EMTextMessageBody)?.message == "主播好" } == true })
        assertTrue(idleUntil { rows(barrage).count { it.contains("主播好") } == 1 })
        // Sending room chat also reports a finished task, with taskType 3.
        assertEquals("3", awaitSent("POST", "appapi/member/task/add/finish/task").getQueryParameter("taskType"))

        // Sub type 12 carries throbValue 88, which the heart counter shows as 心动币 88.
        delegate.receiveCmdMsgs(listOf(command(12, JSONObject().put("throbValue", 88))))
        assertTrue(idleUntil { living.findViewById<TextView>(R.id.mLiveHeartValue).text.toString() == "心动币 88" })
    }

    /** The gift panel, a gift sent to the anchor of the room; a gift command shows in the gift barrage. */
    @Test
    fun sendsAGift() {
        // The one-gift list reply is registered before the room opens, so it is in place before
        // the gift panel is opened.
        StandIn.answer("GET", "appapi/commodity/gift/list/{module}/{type}",
            ok(JSONArray().put(JSONObject().put("commodityLifeTimerId", "g7").put("commodityName", "玫瑰").put("price", 1))))
        val living = watch()
        living.findViewById<View>(R.id.mLiveGift).performClick()
        assertTrue(idleUntil { living.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.mGiftItemDetailRoot) != null } })
        // The gift panel is found as the fragment whose view holds a gift item; it exists once the
        // wait above has passed.
        val gifts = living.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.mGiftItemDetailRoot) != null }.view!!
        gifts.findViewById<View>(R.id.mGiftItemDetailRoot).performClick()
        gifts.findViewById<View>(R.id.mGiftSend).performClick()
        val gift = awaitSent("PUT", "appapi/video/gift/buy/use")
        // The gift goes to room r1 and to its creator a1, both taken from the room JSON.
        assertEquals(listOf("g7", "r1", "a1"), listOf("commodityLifeTimerId", "liveVideoId", "receiverMemberId").map { gift.getQueryParameter(it) })

        // Sub type 27 carries the gift in liveVideoGiftBean; the donor name 路人乙 is then looked for
        // in the gift barrage.
        ApplicationDelegate.delegateInstance!!.receiveCmdMsgs(listOf(command(27, JSONObject().put("liveVideoGiftBean",
            JSONObject().put("donorName", "路人乙").put("giftName", "玫瑰").put("useNum", 1)))))
        assertTrue(idleUntil { shows(living.findViewById(R.id.mLiveGiftBarrage), "路人乙") })
    }
}
