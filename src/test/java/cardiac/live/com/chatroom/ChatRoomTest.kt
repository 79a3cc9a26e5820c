/*
 * Robolectric tests of a joined voice room: seats, mic, owner controls, settings, gifts, emojis,
 * the floating bubble and leaving. Each test builds the join answer with joinAnswer. enterRoom
 * starts and binds FloatingVoiceService with it, then opens ChatRoomActivity with the same
 * roomObj. The tests use room commands carrying xdType 32 and an xdSubType that selects the
 * change. command builds those commands for server answers under messageMemberBean1, and deliver
 * pushes them into onMessageReceived as messages from other members. Checks read the sent query
 * with awaitQuery, then poll the views or the activity's own seat list.
 */
package cardiac.live.com.chatroom

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cardiac.live.backend.StandIn
import cardiac.live.com.chatroom.ChatRoomTesting.ME
import cardiac.live.com.chatroom.ChatRoomTesting.awaitQuery
import cardiac.live.com.chatroom.ChatRoomTesting.clickText
import cardiac.live.com.chatroom.ChatRoomTesting.open
import cardiac.live.com.chatroom.ChatRoomTesting.shows
import cardiac.live.com.chatroom.ChatRoomTesting.signIn
import cardiac.live.com.chatroom.activity.ChatRoomActivity
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.chatroom.view.ChatAnimationDialog
import cardiac.live.com.livecardiacandroid.config.chatEmojiRootDirecoty
import cardiac.live.testing.idleUntil
import com.binding.newbindview.BindListContentView
import com.hyphenate.chat.EMMessage
import com.zego.chatroom.ZegoChatroom
import com.zego.chatroom.callback.ZegoChatroomCallback
import com.zego.chatroom.entity.ZegoChatroomUser
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/**
 * The seat grid and the lists are read by child index, so the screen size is fixed for every test
 * in this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class ChatRoomTest {

    @Before
    fun setUp() = ChatRoomTesting.setUp()

    @After
    fun tearDown() {
        ChatRoomTesting.tearDown()
        // The ?. lets teardown complete if a test failed before enterRoom set the controller.
        voiceService?.destroy()
    }

    /** The join answer of room r1 (IM room im1): seat 0 is the owner's, seats 1-8 are free. */
    private fun joinAnswer(owner: String = "m2", role: Int = 4, extra: JSONObject = JSONObject(), seats: (Int) -> JSONObject = { JSONObject() }): String {
        val list = JSONArray()
        // Nine seats, serialNumber 0 to 8. Each starts open (isSealSeat 1), and keys from seats(i)
        // override or add to the defaults.
        for (i in 0..8) {
            val seat = JSONObject().put("id", "s$i").put("serialNumber", i).put("seatName", "${i}号麦").put("isSealSeat", 1)
            if (i == 0) seat.put("memberId", owner).put("nickname", "房主小红")
            // seats(i) is called once for keys() and again for each get, so the lambda must give
            // equal content on every call. The lambdas in these tests build fresh objects with the
            // same keys.
            seats(i).keys().forEach { seat.put(it, seats(i).get(it)) }
            list.put(seat)
        }
        // im1 is the IM room that command and deliver address. owner is used both as
        // createMemberId and as seat 0's memberId, and role becomes roomRole.
        val data = JSONObject().put("id", "r1").put("emchatRoomId", "im1").put("qiniuRoomId", "z1").put("roomName", "星空电台")
            .put("createMemberId", owner).put("nickname", "房主小红").put("searchRoomId", "8001").put("popularity", 66)
            .put("voiceLabelName", "交友").put("currentModel", 1).put("roomRole", role).put("isFreeSeat", 1).put("lvsvList", list)
        // extra is applied last, so its keys override any room field above; for example, auditNum
        // 2 sets the mic-request badge.
        extra.keys().forEach { data.put(it, extra.get(it)) }
        return JSONObject().put("statusCode", 200).put("data", data).toString()
    }

    /**
     * Set by enterRoom and destroyed in tearDown; reading service before enterRoom throws.
     */
    private var voiceService: ServiceController<FloatingVoiceService>? = null
    private val service get() = voiceService!!.get()

    /** Enters the room as the app does: the route with the join answer; the system runs and binds the room's service. */
    private fun enterRoom(roomObj: String): ChatRoomActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric records startService calls without running them. The service is therefore
        // built here with the same roomObj extra, and its start command is run before the room
        // opens.
        voiceService = Robolectric.buildService(FloatingVoiceService::class.java, Intent(app, FloatingVoiceService::class.java).putExtra("roomObj", roomObj))
            .create().startCommand(0, 0)
        // Registering this instance's binder for the service component makes the room's
        // bindService hand back this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FloatingVoiceService::class.java), service.onBind(Intent()))
        val room = open<ChatRoomActivity>("/chat/realChat") { it.withString("roomObj", roomObj) }
        // The room must also ask to start the service itself, with a roomObj naming emchatRoomId
        // im1. Only that request is checked; the instance in use is the one built above.
        assertTrue(shadowOf(app).allStartedServices.any { it.component!!.className == FloatingVoiceService::class.java.name && it.getStringExtra("roomObj")!!.contains("\"emchatRoomId\":\"im1\"") })
        return room
    }

    /** A room command as the server hands it back for relaying: [subType] about [memberId]. */
    private fun command(subType: Int, liveVoice: JSONObject): JSONObject {
        // The subtype goes inside liveVoice, and root travels as a string under messageBean,
        // addressed to receiverId im1.
        val root = JSONObject().put("xdType", 32).put("liveVoice", liveVoice.put("xdSubType", subType))
        return JSONObject().put("targetTypeEnum", "CHAT_ROOM").put("receiverId", "im1").put("messageBean", root.toString())
    }

    /**
     * Names of the grid cells in order: an empty seat shows its seatName, a taken seat the
     * member's nickname.
     */
    private fun seatNames(room: ChatRoomActivity): List<String> {
        val grid = room.findViewById<RecyclerView>(R.id.mRoomSpeakerGrid)
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.mSpeakerName).text.toString() }
    }

    /** Seats from the join answer; taking the mic (server, IM command, voice seat); a barrage message. */
    @Test
    fun beInRoomTakeMicAndChat() {
        signIn()
        val room = enterRoom(joinAnswer())
        // Eight cells for nine seats, and the first reads 1号麦. Seat 0, the owner's, sits outside
        // the grid and shows in mAnchorName; grid index k is serialNumber k+1.
        assertTrue(idleUntil { seatNames(room).size == 8 })
        assertEquals("1号麦", seatNames(room)[0])
        assertEquals("房主小红", room.findViewById<TextView>(R.id.mAnchorName).text.toString())
        assertTrue(shows(room, "8001") && shows(room, "人气: 66") && shows(room, "交友"))

        val mic = room.findViewById<TextView>(R.id.mUpMicroPhone)
        assertEquals(View.VISIBLE, mic.visibility)
        val voiceSeats = mutableListOf<String>()
        // A dynamic proxy records onUserTakeSeat as userID@seat. equals and hashCode are answered
        // so the SDK can hold the callback in a set, and every other callback returns null.
        ZegoChatroom.shared().addZegoChatroomCallback(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ZegoChatroomCallback::class.java)) { p, m, a ->
            when (m.name) {
                "equals" -> p === a[0]
                "hashCode" -> 0
                "onUserTakeSeat" -> voiceSeats.add("${(a[0] as ZegoChatroomUser).userID}@${a[1]}").let { null }
                else -> null
            }
        } as ZegoChatroomCallback)
        // Subtype 3 for ME at serialNumber 2. Relayed, it seats ME on seat 2, which is grid index
        // 1.
        StandIn.answer("POST", "appapi/voice/room/seat/on", JSONObject().put("statusCode", 200).put("data", JSONObject()
            .put("messageMemberBean1", command(3, JSONObject().put("memberId", ME).put("nickname", "Me").put("serialNumber", 2)))).toString())
        mic.performClick()
        // The confirm button is found by its text 确定 inside the dialog's window.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        // seatId is empty because the bottom mic button asks for no particular seat; the server
        // answer then places ME on seat 2.
        assertEquals("id=r1&seatId=", awaitQuery("POST", "appapi/voice/room/seat/on"))
        assertTrue(idleUntil { mic.text.toString() == "下麦" && seatNames(room)[1] == "Me" })
        // The voice SDK sees ME take seat 2, recorded as ME@2.
        assertTrue(idleUntil { voiceSeats == listOf("$ME@2") })

        room.sendMessage("大家好")
        assertTrue(idleUntil { ChatRoomTesting.texts(room.findViewById<ListView>(R.id.mRoomBarrageList)).any { it.contains("大家好") } })
    }

    /**
     * Taps the avatar in grid cell index, which is seat index+1.
     */
    private fun tapSeat(room: ChatRoomActivity, index: Int) {
        room.findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).getChildAt(index).findViewById<View>(R.id.mSpeakerAvatar).performClick()
    }

    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** The owner's seat menu: lock and unlock a seat; mute, kick out and hold down a member. */
    @Test
    fun ownerManagesSeats() {
        signIn("m2")
        // Seat 2 holds m3 with isSealWord 1, and seat 5 starts locked (isSealSeat 2).
        val room = enterRoom(joinAnswer(owner = "m2", role = 3) {
            when (it) {
                2 -> JSONObject().put("memberId", "m3").put("nickname", "小蓝").put("isSealWord", 1)
                5 -> JSONObject().put("isSealSeat", 2)
                else -> JSONObject()
            }
        })
        // The activity's own seat list is kept so the checks below see it change in place.
        val seats = room.mCurrentRoomObj!!.lvsvList
        assertTrue(idleUntil { seatNames(room).size == 8 })

        StandIn.answer("POST", "appapi/voice/room/seat/seal", JSONObject().put("statusCode", 200).put("data", JSONObject()
            .put("messageMemberBean1", command(5, JSONObject().put("serialNumber", 1)))).toString())
        // Cell 0 is seat 1, which is open, so confirming locks it: id=s1 is sent, and subtype 5
        // sets isSealSeat to 2.
        tapSeat(room, 0)
        dialogClick(R.id.mConfirm)
        assertEquals("id=s1", awaitQuery("POST", "appapi/voice/room/seat/seal"))
        assertTrue(idleUntil { seats[1].isSealSeat == 2 })

        StandIn.answer("DELETE", "appapi/voice/room/seat/seal", JSONObject().put("statusCode", 200).put("data", JSONObject()
            .put("messageMemberBean1", command(13, JSONObject().put("serialNumber", 5)))).toString())
        // Cell 4 is seat 5, which is already locked, so a tap unlocks it with no dialog; subtype
        // 13 sets isSealSeat back to 1.
        tapSeat(room, 4)
        assertEquals("id=s5", awaitQuery("DELETE", "appapi/voice/room/seat/seal"))
        assertTrue(idleUntil { seats[5].isSealSeat == 1 })

        StandIn.answer("GET", "appapi/voice/room/member/value", """{"statusCode":200,"data":{"memberId":"m3","nickname":"小蓝","accountNumber":"9003"}}""")
        StandIn.answer("PUT", "appapi/voice/room/member/seal/word", """{"statusCode":200,"data":{}}""")
        // Cell 1 is seat 2, where m3 sits, so the tap loads that member's card rather than a seat
        // menu.
        tapSeat(room, 1)
        assertEquals("liveVoiceId=r1&memberId=m3", awaitQuery("GET", "appapi/voice/room/member/value"))
        assertTrue(idleUntil { shows(ShadowDialog.getLatestDialog(), "ID:9003") })
        dialogClick(R.id.mBanSpeak)
        assertEquals("liveVoiceId=r1&memberId=m3", awaitQuery("PUT", "appapi/voice/room/member/seal/word"))
        // The mute answer carries no command, so the change of isSealWord from 1 to 2 is the app's
        // own update after success.
        assertTrue(idleUntil { seats[2].isSealWord == 2 })
        dialogClick(R.id.mLeave)
        // Kicking m3 sends the room id and the member id; only the query is checked here.
        assertEquals("id=r1&memberId=m3", awaitQuery("POST", "appapi/voice/room/quit/ask"))

        StandIn.answer("POST", "appapi/voice/room/seat/down/ask", JSONObject().put("statusCode", 200).put("data", JSONObject()
            .put("messageMemberBean1", command(4, JSONObject().put("memberId", "m3").put("serialNumber", 2)))).toString())
        // m3's card is opened again from the same cell, this time to take the member off the mic.
        tapSeat(room, 1)
        dialogClick(R.id.mSpecialUserDownMicro)
        assertEquals("id=s2", awaitQuery("POST", "appapi/voice/room/seat/down/ask"))
        // The request names seat s2, and subtype 4 for m3 frees it, so cell 1 shows 2号麦 again.
        assertTrue(idleUntil { seatNames(room)[1] == "2号麦" })
    }

    /** The owner approves one mic request and refuses another; the seat fills and the badge counts down. */
    @Test
    fun ownerApprovesMicRequests() {
        signIn("m2")
        val room = enterRoom(joinAnswer(owner = "m2", role = 3, extra = JSONObject().put("auditNum", 2)))
        val badge = room.findViewById<TextView>(R.id.mWaitVerifyCount)
        // auditNum 2 from the join answer shows as 2 on the badge.
        assertTrue(idleUntil { badge.isShown && badge.text.toString() == "2" })

        StandIn.answer("GET", "appapi/voice/room/seat/audit/list", """{"statusCode":200,"data":[
            {"id":"w1","memberId":"m4","nickname":"小明","serialNumber":3,"contributeValue":5},{"id":"w2","memberId":"m5","nickname":"小刚"}]}""")
        badge.performClick()
        assertEquals("id=r1", awaitQuery("GET", "appapi/voice/room/seat/audit/list"))
        val dialog = ShadowDialog.getLatestDialog()
        // Only w1 names a seat, serialNumber 3, which the dialog shows as 3号麦.
        assertTrue(idleUntil { shows(dialog, "现在有2人等待上麦") && shows(dialog, "正在申请3号麦位") })
        val rows = dialog.findViewById<BindListContentView>(R.id.mWaitVerifyList).refreshView

        StandIn.answer("POST", "appapi/voice/room/seat/audit", JSONObject().put("statusCode", 200).put("data", JSONObject()
            .put("messageMemberBean1", command(3, JSONObject().put("memberId", "m4").put("nickname", "小明").put("serialNumber", 3)))).toString())
        rows.getChildAt(0).findViewById<View>(R.id.mMakeUserMicroUp).performClick()
        assertEquals("id=w1", awaitQuery("POST", "appapi/voice/room/seat/audit"))
        // Approving w1 relays subtype 3 for m4 on seat 3, grid index 2, and the badge drops from 2
        // to 1.
        assertTrue(idleUntil { seatNames(room)[2] == "小明" && badge.text.toString() == "1" })

        StandIn.answer("DELETE", "appapi/voice/room/seat/audit", """{"statusCode":200,"data":{}}""")
        // With w1 approved, w2 is now row 0. Refusing it empties the list, which closes the dialog
        // and hides the badge.
        rows.getChildAt(0).findViewById<View>(R.id.mRemoveUser).performClick()
        assertEquals("id=w2", awaitQuery("DELETE", "appapi/voice/room/seat/audit"))
        assertTrue(idleUntil { !dialog.isShowing && !badge.isShown })
    }

    private fun settingsItem(room: ChatRoomActivity, name: String) {
        room.findViewById<View>(R.id.mChatFunction).performClick()
        val grid = ShadowDialog.getLatestDialog().findViewById<GridView>(R.id.mChatRoomSettingGrid)
        // The item is found by the text of each adapter view, then clicked as the grid child at
        // that position.
        val position = (0 until grid.adapter.count).first { ChatRoomTesting.texts(grid.adapter.getView(it, null, grid)).contains(name) }
        grid.performItemClick(grid.getChildAt(position), position, 0)
    }

    /** The owner's settings: lock the room, pick a skin, change the label, the room mode and the rules. */
    @Test
    fun ownerChangesRoomSettings() {
        signIn("m2")
        val room = enterRoom(joinAnswer(owner = "m2", role = 3))
        assertTrue(idleUntil { room.findViewById<View>(R.id.mChatFunction).isShown })

        settingsItem(room, "房间上锁")
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.mEncryptPwdEdit).setText("1234")
        dialogClick(R.id.mEncryptConfirm)
        assertEquals("id=r1&roomPassword=1234", awaitQuery("POST", "appapi/voice/room/password"))
        // After the password request, the settings dialog's status reads locked 1.
        assertTrue(idleUntil { room.mChatRoomSettingDialog!!.mStatusInfo!!.locked == 1 })

        StandIn.answer("GET", "appapi/voice/room/list/skin", """{"statusCode":200,"data":[{"id":"k2","backgroundImageName":"星河","backgroundImageUrl":"file:///skins/k2.png","endDate":0}]}""")
        StandIn.answer("PUT", "appapi/voice/room/skin", """{"statusCode":200,"data":{}}""")
        settingsItem(room, "房间皮肤")
        assertTrue(idleUntil { shows(ShadowDialog.getLatestDialog(), "星河") })
        // No skin is tapped first, yet the request names k2, the only skin listed.
        dialogClick(R.id.mChatSkinButton)
        assertEquals("id=r1&skinId=k2", awaitQuery("PUT", "appapi/voice/room/skin"))

        StandIn.answer("GET", "appapi/voice/classify/second/v2", """{"statusCode":200,"data":[{"id":"c8","classifyName":"唱歌"}]}""")
        StandIn.answer("PUT", "appapi/voice/room/label", """{"statusCode":200,"data":{}}""")
        settingsItem(room, "房间标签")
        // Changing the label first asks for confirmation; the label list opens only after
        // confirming.
        dialogClick(R.id.mCommonHintConfirm)
        assertTrue(idleUntil { shows(ShadowDialog.getLatestDialog(), "唱歌") })
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "唱歌")
        dialogClick(R.id.mLabelSave)
        assertEquals("id=r1&voiceLabelId=c8", awaitQuery("PUT", "appapi/voice/room/label"))
        // Saving updates the room header's label to 唱歌.
        assertTrue(idleUntil { room.findViewById<TextView>(R.id.mChatRoomLabel).text.toString() == "唱歌" })

        room.findViewById<View>(R.id.mChatFunction).performClick()
        dialogClick(R.id.mChatSingle)
        assertEquals("id=r1&currentModel=2", awaitQuery("PUT", "appapi/voice/room/model"))
        // Single mode sends currentModel=2 and makes the seat grid INVISIBLE, not GONE.
        assertTrue(idleUntil { room.findViewById<View>(R.id.mRoomSpeakerGrid).visibility == View.INVISIBLE })

        StandIn.answer("GET", "appapi/voice/room/play/method", """{"statusCode":200,"data":{"playMethod":"每人唱一首"}}""")
        room.findViewById<View>(R.id.mChatShowPlayMethod).performClick()
        val rules = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.mPlayEdit)
        assertTrue(idleUntil { rules.text.toString() == "每人唱一首" })
        dialogClick(R.id.mPlayMethodButton)
        rules.setText("每人讲一个故事")
        dialogClick(R.id.mPlayMethodButton)
        // The button is pressed once before the edit and once after, and the request checked
        // carries the edited text.
        assertEquals("id=r1&playMethod=每人讲一个故事", awaitQuery("POST", "appapi/voice/room/play/method"))
    }

    /** Back minimises the room to the floating bubble; tapping it reopens the room, x leaves it. */
    @Test
    fun minimiseToBubbleAndBack() {
        signIn()
        val room = enterRoom(joinAnswer())
        assertTrue(idleUntil { seatNames(room).size == 8 })
        // With the overlay permission granted, back minimises the room to the bubble instead of
        // asking for the permission.
        ShadowSettings.setCanDrawOverlays(true)
        room.onBackPressed()
        assertTrue(room.isFinishing)
        // The bubble is the service's float view, set once the room minimises.
        val bubble = service.mFloatView!!
        assertTrue(idleUntil { bubble.isAttachedToWindow })
        assertEquals("星空电台", bubble.findViewById<TextView>(R.id.mFloatName).text.toString())

        StandIn.answer("GET", "appapi/voice/room/find", joinAnswer())
        bubble.findViewById<View>(R.id.mFloatName).performClick()
        assertEquals("id=r1", awaitQuery("GET", "appapi/voice/room/find"))
        // Tapping the bubble fetches the room with find, then starts the room again with the fresh
        // answer as roomObj. peekNextStartedActivity leaves that intent queued.
        assertTrue(idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.getStringExtra("roomObj")?.contains("\"id\":\"r1\"") == true })

        StandIn.answer("POST", "appapi/voice/room/quit", """{"statusCode":200,"data":{}}""")
        bubble.findViewById<View>(R.id.mCloseFloat).performClick()
        assertEquals("id=r1", awaitQuery("POST", "appapi/voice/room/quit"))
        // Closing the bubble posts quit for r1, takes the bubble off the window and stops the
        // service from within.
        assertTrue(!bubble.isAttachedToWindow && shadowOf(service).isStoppedBySelf)
    }

    /** A room command as the IM service delivers it from another member. */
    private fun deliver(room: ChatRoomActivity, subType: Int, liveVoice: JSONObject) {
        // The command travels in the cmdObj attribute with handMsgType 2. It is unwrapped from
        // messageBean, so it is the same root JSON that command builds.
        val message = EMMessage.createTxtSendMessage("  ", "im1")
        message.chatType = EMMessage.ChatType.ChatRoom
        // Marked as received in a chat room, so the room handles it as another member's message.
        message.direction = EMMessage.Direct.RECEIVE
        message.setAttribute("handMsgType", 2)
        message.setAttribute("cmdObj", JSONObject(command(subType, liveVoice).getString("messageBean")).toString())
        // Calls the activity's listener method directly with a one-message list.
        room.onMessageReceived(listOf(message))
    }

    private fun barrage(room: ChatRoomActivity) = ChatRoomTesting.texts(room.findViewById<ListView>(R.id.mRoomBarrageList))

    /** Gifts and emojis other members send show in the gift barrage and the public chat; one tap on the gift message opens the sender's card. */
    @Test
    fun giftsAndEmojisFromOthersShow() {
        signIn()
        val room = enterRoom(joinAnswer())
        assertTrue(idleUntil { seatNames(room).size == 8 })
        // Subtype 21 is a gift: 小蓝 gives 房主小红 3 玫瑰. The chat line combines donor, receiver, count
        // and gift as 小蓝打赏房主小红 x3 玫瑰.
        deliver(room, 21, JSONObject().put("liveVoiceGiftBean", JSONObject().put("donorMemberId", "m3").put("donorName", "小蓝").put("receiverName", "房主小红")
            .put("giftName", "玫瑰").put("useNum", 3).put("fullBaseEffectsUrl", "file:///gifts/rose.png")))
        assertTrue(idleUntil { ChatRoomTesting.texts(room.findViewById<View>(R.id.mChatRoomGiftBarrage)).contains("送出 玫瑰") })
        assertTrue(idleUntil { barrage(room).any { it.contains("小蓝打赏房主小红 x3 玫瑰") } })
        // The answer is queued under the path with {id} exactly as written.
        StandIn.answer("GET", "appapi/info/other/detail/{id}", """{"statusCode":200,"data":{"id":"m3","nickname":"小蓝","accountNumber":"9003"}}""")
        val list = room.findViewById<ListView>(R.id.mRoomBarrageList)
        (0 until list.childCount).map { list.getChildAt(it) }.first { ChatRoomTesting.texts(it).any { t -> t.contains("小蓝打赏") } }.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && shows(it, "ID:9003") } == true })
        ShadowDialog.getLatestDialog().dismiss()

        val before = room.mChatMessageList.size
        deliver(room, 22, JSONObject().put("memberId", "m6").put("nickname", "小绿").put("chatLocalAnimationName", "wave"))
        // Subtype 22 with an animation name adds exactly one message to the room's list.
        assertTrue(idleUntil { room.mChatMessageList.size == before + 1 })
    }

    /** The emoji picker pages the downloaded set, 15 to a page with a dot per page; a picked emoji shows in the room. */
    @Test
    fun emojiPickerPagesTheDownloadedSet() {
        signIn()
        val room = enterRoom(joinAnswer())
        File(chatEmojiRootDirecoty, "emoji.zip").createNewFile()
        // Sixteen emoji files at 15 to a page give ceil(16/15) = 2 pages, the count checked below.
        File(chatEmojiRootDirecoty, "emoji").apply { mkdirs(); (1..16).forEach { File(this, "e$it.gif").createNewFile() } }
        room.findViewById<View>(R.id.mChatEmoji).performClick()
        // The picker is a dialog fragment, so the main looper runs before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = room.supportFragmentManager.fragments.filterIsInstance<ChatAnimationDialog>().single().view!!
        assertEquals(2, picker.findViewById<ViewPager>(R.id.mChatAnimationViewPager).adapter!!.count)
        // The page dots show because there is more than one page.
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.mChatEmojiPointView).visibility)

        val before = room.mChatMessageList.size
        val cells = picker.findViewById<GridView>(R.id.mChatEmojiGird)
        assertTrue(idleUntil { cells.childCount > 0 })
        cells.getChildAt(0).performClick()
        assertTrue(idleUntil { room.mChatMessageList.size == before + 1 })
    }

    /** Going down from the mic is announced to the room (the relayed command frees the seat). */
    @Test
    fun downFromMicIsAnnounced() {
        signIn()
        // ME sits on seat 2, so the mic button starts as 下麦.
        val room = enterRoom(joinAnswer { if (it == 2) JSONObject().put("memberId", ME).put("nickname", "Me") else JSONObject() })
        val mic = room.findViewById<TextView>(R.id.mUpMicroPhone)
        assertTrue(idleUntil { mic.text.toString() == "下麦" })
        StandIn.answer("POST", "appapi/voice/room/seat/down", JSONObject().put("statusCode", 200).put("data", JSONObject()
            .put("messageMemberBean1", command(4, JSONObject().put("memberId", ME).put("serialNumber", 2)))).toString())
        mic.performClick()
        dialogClick(R.id.mCommonHintConfirm)
        // Going down names ME's seat s2, whereas taking the mic sent an empty seatId.
        assertEquals("id=r1&seatId=s2", awaitQuery("POST", "appapi/voice/room/seat/down"))
        // Subtype 4 for ME at seat 2 frees it: cell 1 shows 2号麦 and the button reads 上麦.
        assertTrue(idleUntil { mic.text.toString() == "上麦" && seatNames(room)[1] == "2号麦" })
    }

    /** Without the overlay permission the room asks for it; declining leaves the room. */
    @Test
    fun refusingTheBubbleLeavesTheRoom() {
        signIn()
        val room = enterRoom(joinAnswer())
        ShadowSettings.setCanDrawOverlays(false)
        StandIn.answer("POST", "appapi/voice/room/quit", """{"statusCode":200,"data":{}}""")
        room.onBackPressed()
        // Cancelling the overlay request posts quit for r1 and finishes the room.
        dialogClick(R.id.mRequestCancel)
        assertEquals("id=r1", awaitQuery("POST", "appapi/voice/room/quit"))
        assertTrue(idleUntil { room.isFinishing })
    }

    /** The header's "more" menu: leaving the room asks the server and closes the screen. */
    @Test
    fun moreMenuLeavesTheRoom() {
        signIn()
        val room = enterRoom(joinAnswer())
        val header = room.findViewById<ViewGroup>(R.id.mHeadView)
        // The more button is found as the last visible, clickable ImageView in the header.
        val more = ChatRoomTesting.descendants(header).filterIsInstance<ImageView>().last { it.isShown && it.hasOnClickListeners() }
        StandIn.answer("POST", "appapi/voice/room/quit", """{"statusCode":200,"data":{}}""")
        more.performClick()
        dialogClick(R.id.mChatLeave)
        // Leaving through the menu posts the same quit request as refusing the bubble.
        assertEquals("id=r1", awaitQuery("POST", "appapi/voice/room/quit"))
        assertTrue(idleUntil { room.isFinishing })
    }

    /** The heart-value setting shows its state: shown after opening it, hidden after closing it. */
    @Test
    fun heartValueSettingShowsItsState() {
        signIn("m2")
        val room = enterRoom(joinAnswer(owner = "m2", role = 3))
        StandIn.answer("POST", "appapi/voice/room/seat/open/heart/beat/value", """{"statusCode":200,"data":{}}""")
        // Both answers are queued up front: the first pick of 心动值 opens the heart value, the
        // second closes it.
        StandIn.answer("POST", "appapi/voice/room/seat/close/heart/beat/value", """{"statusCode":200,"data":{}}""")
        settingsItem(room, "心动值")
        // mItems[4] is the 心动值 item, and its drawabled resource shows the current state.
        val heart = room.mChatRoomSettingDialog!!.mItems[4]
        assertEquals("liveVoiceId=r1", awaitQuery("POST", "appapi/voice/room/seat/open/heart/beat/value"))
        assertTrue(idleUntil { heart.drawabled == R.drawable.room_icon_heart })
        settingsItem(room, "心动值")
        assertEquals("liveVoiceId=r1", awaitQuery("POST", "appapi/voice/room/seat/close/heart/beat/value"))
        assertTrue(idleUntil { heart.drawabled == R.drawable.room_icon_closeheart })
    }
}
