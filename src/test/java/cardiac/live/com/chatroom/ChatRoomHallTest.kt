/*
 * Robolectric tests of the voice-room hall and of room creation, run through the real activities.
 * Before each action, a test queues the server answer it expects with StandIn.answer, keyed by
 * HTTP method and path. After clicking, the test polls with idleUntil until the expected request
 * appears in requests or awaitQuery, or until the expected text shows on screen. startNext and
 * nextStartedActivity pick up whatever the app started next. The tests cover paging the hall, the
 * sign-in gate of my rooms, joining a password-locked room, and creating a room with and without a
 * label.
 */
package cardiac.live.com.chatroom

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.backend.StandIn
import cardiac.live.com.chatroom.ChatRoomTesting.awaitQuery
import cardiac.live.com.chatroom.ChatRoomTesting.clickText
import cardiac.live.com.chatroom.ChatRoomTesting.open
import cardiac.live.com.chatroom.ChatRoomTesting.requests
import cardiac.live.com.chatroom.ChatRoomTesting.signIn
import cardiac.live.com.chatroom.ChatRoomTesting.startNext
import cardiac.live.com.chatroom.activity.ChatMyRoomListActivity
import cardiac.live.com.chatroom.activity.ChatRoomActivity
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.chatroom.ChatRoomTesting.shows
import cardiac.live.com.chatroom.activity.ChatRoomListActivity
import cardiac.live.com.chatroom.activity.CreateRoomActivity
import cardiac.live.com.chatroom.activity.SelectRoomTypeActivity
import cardiac.live.testing.idleUntil
import cardiac.live.testing.openMainTab
import com.binding.newbindview.BindListContentView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatRoomHallTest {

    /**
     * ChatRoomTesting's shared setup runs before each test, and its tearDown runs after each one.
     */
    @Before
    fun setUp() = ChatRoomTesting.setUp()

    @After
    fun tearDown() = ChatRoomTesting.tearDown()

    /** The hall shows a tab per label and the label's rooms, page by page. */
    @Test
    fun hallListsRoomsOfTheLabel() {
        // The label answer is queued before the hall opens. The first label's id c7 is what the
        // room query below must carry as voiceClassifyId.
        StandIn.answer("GET", "appapi/voice/classify/frist", """{"statusCode":200,"data":[{"id":"c7","classifyName":"交友"}]}""")
        // The first page holds two rooms; both room names and the label name 交友 must appear in the
        // hall.
        StandIn.answer("GET", "appapi/voice/room/list/hot", """{"statusCode":200,"data":{"list":[
            {"id":"r1","roomName":"星空电台","nickname":"主持人A","popularity":12,"voiceLabelName":"交友"},
            {"id":"r2","roomName":"深夜歌房","nickname":"主持人B","popularity":3,"voiceLabelName":"交友"}]}}""")
        // the room hall is the 圈子 tab's "more", once its permissions are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // openMainTab returns the tab's view. If the click started any other activity, the cast on
        // the next line fails with ClassCastException.
        openMainTab(R.id.mMainTabCircle).findViewById<View>(R.id.mChatRoomMore).performClick()
        val hall = cardiac.live.testing.startNext() as ChatRoomListActivity

        // the tab asks its hot rooms, the hall the rooms of its first label
        assertTrue(idleUntil { requests("GET", "appapi/voice/room/list/hot").any { it.getString("query") == "voiceClassifyId=c7&pageNo=1&pageSize=10&keyWord=" } })
        // Labels and rooms arrive after the hall opens, so shows is polled rather than checked
        // once.
        assertTrue(idleUntil { shows(hall, "星空电台") && shows(hall, "深夜歌房") && shows(hall, "交友") })

        // scrolling past the end asks for the next page
        val list = hall.findViewById<BindListContentView>(R.id.mChatBindList)
        (list.getChildAt(0) as SmartRefreshLayout).onNestedScroll(list.refreshView, 0, 0, 0, 40)
        // requests still holds the first-page call, so the check runs any over every recorded
        // query and passes only once a pageNo=2 request has been sent.
        assertTrue(idleUntil { requests("GET", "appapi/voice/room/list/hot").any { it.getString("query").contains("pageNo=2") } })
    }

    /** "My room" in the hall needs a signed-in user (the login gate of goToMyRoom). */
    @Test
    fun myRoomNeedsSignIn() {
        // An empty label list is enough to open the hall; no room list is queued for this test.
        StandIn.answer("GET", "appapi/voice/classify/frist", """{"statusCode":200,"data":[]}""")
        val hall = open<ChatRoomListActivity>("/chat/list")
        val myRoom = hall.findViewById<View>(R.id.mMyChatRoom)
        myRoom.performClick()
        // With no signed-in user, the click starts nothing, so startNext returns null.
        assertNull(startNext<Activity>())
        signIn()
        // The same view, clicked again after signIn, now opens my rooms. The gate therefore reads
        // the sign-in state at click time, not when the hall opened.
        myRoom.performClick()
        assertTrue(startNext<Activity>() is ChatMyRoomListActivity)
    }

    /** A locked room asks for its password; a wrong one is refused, the right one opens the room. */
    @Test
    fun joinLockedRoomWithPassword() {
        signIn()
        // hasNeedPassword 1, on the room and on the verify answer, marks r9 as locked. That is
        // what makes a tap on its row show the password dialog used by enterPassword.
        StandIn.answer("GET", "appapi/voice/room/list/own", """{"statusCode":200,"data":[{"id":"r9","roomName":"密室","createMemberId":"m2","hasNeedPassword":1}]}""")
        StandIn.answer("GET", "appapi/voice/room/join/verify", """{"statusCode":200,"data":{"hasNeedPassword":1}}""")
        val myRooms = open<ChatMyRoomListActivity>("/chat/myRoomList")
        val rows = myRooms.findViewById<BindListContentView>(R.id.mMyRoomList).refreshView
        // Waiting for exactly one row makes getChildAt(0) in enterPassword the row for r9.
        assertTrue(idleUntil { rows.childCount == 1 })

        // A 500 status with a message: the message must come back as a toast, and no room screen
        // may start.
        StandIn.answer("POST", "appapi/voice/room/join", """{"statusCode":500,"message":"房间密码错误"}""")
        enterPassword(rows, "1111")
        // The join request sends the room id and the typed password, in that order.
        assertEquals("id=r9&roomPassword=1111", awaitQuery("POST", "appapi/voice/room/join"))
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "房间密码错误" })
        assertNull(startNext<Activity>())

        // The second join answer succeeds and carries the IM room id im9, so this time the room
        // screen starts.
        StandIn.answer("POST", "appapi/voice/room/join", """{"statusCode":200,"data":{"id":"r9","roomName":"密室","emchatRoomId":"im9"}}""")
        enterPassword(rows, "2468")
        // Two join requests in total: the refused one with 1111 and this one with 2468.
        assertTrue(idleUntil { requests("POST", "appapi/voice/room/join").size == 2 })
        // The started intent is inspected rather than an activity; its roomObj extra carries the
        // join result as JSON.
        val room = cardiac.live.testing.nextStartedActivity()!!
        assertEquals(ChatRoomActivity::class.java.name, room.component!!.className)
        // The server answer has no password, so customRoomPwd 2468 can only be the password the
        // user typed, stored into the room object passed on.
        val roomObj = GsonUtil.toJsonObject(room.getStringExtra("roomObj"), JoinRoomBean::class.java)
        assertEquals("r9", roomObj.data.id)
        assertEquals("2468", roomObj.data.customRoomPwd)
    }

    /**
     * Taps the first row, waits for the password dialog, types the password and confirms. The
     * caller then checks the join request that follows.
     */
    private fun enterPassword(rows: RecyclerView, password: String) {
        rows.getChildAt(0).performClick()
        // The dialog appears only after the row tap is handled, hence the wait before reading it.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.mEncryptPwdEdit).setText(password)
        dialog.findViewById<View>(R.id.mEncryptConfirm).performClick()
    }

    /** My rooms; create a room: pick its type (fans told), name it, choose a label, create and enter it. */
    @Test
    fun myRoomsAndCreateRoom() {
        signIn()
        // One own room with roomRole 2; only its name is checked on screen.
        StandIn.answer("GET", "appapi/voice/room/list/own", """{"statusCode":200,"data":[{"id":"r5","roomName":"管理的房间","createMemberId":"m2","roomRole":2}]}""")
        val myRooms = open<ChatMyRoomListActivity>("/chat/myRoomList")
        assertTrue(idleUntil { shows(myRooms, "管理的房间") })

        clickText(myRooms, "创建房间")
        val select = startNext<SelectRoomTypeActivity>()!!
        assertTrue(shows(select, "畅聊房间"))
        // No room type is picked, yet the create request checked below carries currentModel=1 and
        // informFans=2.
        select.findViewById<View>(R.id.mCreateRoomNext).performClick()

        // Both answers are queued before CreateRoomActivity starts: the labels are asked for as
        // the screen opens, and the room answer is used once create is tapped.
        StandIn.answer("GET", "appapi/voice/classify/second/v2", """{"statusCode":200,"data":[{"id":"c7","classifyName":"交友"},{"id":"c8","classifyName":"唱歌"}]}""")
        StandIn.answer("POST", "appapi/voice/room/value", """{"statusCode":200,"data":{"id":"r6","roomName":"新房间","emchatRoomId":"im6","createMemberId":"m1"}}""")
        val create = startNext<CreateRoomActivity>()!!
        // 唱歌 is the second label, c8, so the create request must carry voiceLabelId=c8 rather than
        // the first label c7.
        assertTrue(idleUntil { shows(create, "唱歌") })
        create.findViewById<EditText>(R.id.mRoomNameEdit).setText("新房间")
        clickText(create, "唱歌")
        create.findViewById<View>(R.id.mRoomCompeleteCreate).performClick()

        val sent = awaitQuery("POST", "appapi/voice/room/value")
        // The parameter order is fixed: label id, room name, mode, fans flag.
        assertEquals("voiceLabelId=c8&roomName=新房间&currentModel=1&informFans=2", sent)
        // On success, the create screen finishes and the room screen starts.
        assertTrue(idleUntil { create.isFinishing })
        val room = cardiac.live.testing.nextStartedActivity()!!
        assertEquals(ChatRoomActivity::class.java.name, room.component!!.className)
    }

    /** Tapping the chosen label again unselects it: creating then asks for a label and sends no room. */
    @Test
    fun createRoomAsksForLabelAfterUnselecting() {
        signIn()
        StandIn.answer("GET", "appapi/voice/classify/second/v2", """{"statusCode":200,"data":[{"id":"c7","classifyName":"交友"},{"id":"c8","classifyName":"唱歌"}]}""")
        val create = open<CreateRoomActivity>("/chat/createRoom")
        assertTrue(idleUntil { shows(create, "唱歌") })
        create.findViewById<EditText>(R.id.mRoomNameEdit).setText("新房间")
        clickText(create, "唱歌")
        // A second tap on the chosen label clears it, so no label is selected when create is
        // tapped.
        clickText(create, "唱歌")
        create.findViewById<View>(R.id.mRoomCompeleteCreate).performClick()

        // Creation stops at the 请选择房间标签 toast, and no request to the create path is recorded.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "请选择房间标签" })
        assertTrue(requests("POST", "appapi/voice/room/value").isEmpty())
    }
}
