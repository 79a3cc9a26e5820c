/*
 * Robolectric tests of a room's member lists: online members, managers and the black list. Each
 * list is opened by route with roomId r1, and every request the tests check carries r1 as
 * liveVoiceId. The rows live in a BindMenuListView; menu waits for a row and clicks one of its
 * menu items by title. After each action, a test checks the exact query sent, then polls until the
 * header count and the rows reflect the change.
 */
package cardiac.live.com.chatroom

import android.app.Activity
import android.view.ViewGroup
import cardiac.live.backend.StandIn
import cardiac.live.com.chatroom.ChatRoomTesting.awaitQuery
import cardiac.live.com.chatroom.ChatRoomTesting.clickText
import cardiac.live.com.chatroom.ChatRoomTesting.open
import cardiac.live.com.chatroom.ChatRoomTesting.shows
import cardiac.live.com.chatroom.ChatRoomTesting.signIn
import cardiac.live.com.chatroom.activity.ChatBlackListActivity
import cardiac.live.com.chatroom.activity.ChatManagerListActivity
import cardiac.live.com.chatroom.activity.ChatOnlineActivity
import cardiac.live.testing.idleUntil
import com.binding.newbindview.BindMenuListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRoomMembersTest {

    @Before
    fun setUp() {
        ChatRoomTesting.setUp()
        // Every member action in these tests is done signed in as m2, after the shared setup.
        signIn("m2")
    }

    @After
    fun tearDown() = ChatRoomTesting.tearDown()

    /** Taps the swipe-menu item [title] of row [index]. */
    private fun menu(activity: Activity, list: Int, index: Int, title: String) {
        // refreshView is the list's RecyclerView. Rows load after the screen opens, so the wait
        // for more than index children comes before getChildAt.
        val rows = activity.findViewById<BindMenuListView>(list).refreshView
        assertTrue(idleUntil { rows.childCount > index })
        // The title is looked up inside that one row, so the same title in other rows doesn't
        // interfere.
        clickText(rows.getChildAt(index) as ViewGroup, title)
    }

    /** The online members of a room, with their roles; the owner makes one a manager and blacklists another. */
    @Test
    fun onlineListAndRoles() {
        StandIn.answer("GET", "appapi/voice/room/member/list", """{"statusCode":200,"data":{"list":[
            {"memberId":"m3","nickname":"小蓝","roomRole":1},{"memberId":"m4","nickname":"小紫","roomRole":2}]}}""")
        // role_type 3 is passed along with the room id. The menu items 设为管理员 and 拉黑 used below
        // must be offered under it.
        val online = open<ChatOnlineActivity>("/chat/online") { it.withString("roomId", "r1").withInt("role_type", 3) }
        // The online list is asked for page 1, ten members to a page.
        assertEquals("liveVoiceId=r1&pageNo=1&pageSize=10", awaitQuery("GET", "appapi/voice/room/member/list"))
        // The header count 在线人数: 2 comes from the two entries in the answer.
        assertTrue(idleUntil { shows(online, "在线人数: 2") && shows(online, "小蓝") && shows(online, "管理员") })

        StandIn.answer("POST", "appapi/voice/room/manage/value", """{"statusCode":200,"data":{}}""")
        menu(online, R.id.mOnlineList, 0, "设为管理员")
        // Row 0 is m3, so making a manager sends that member's id.
        assertEquals("liveVoiceId=r1&memberId=m3", awaitQuery("POST", "appapi/voice/room/manage/value"))
        val rows = online.findViewById<BindMenuListView>(R.id.mOnlineList).refreshView
        // Row 0 keeps its place and gains the 管理员 label, so the row is updated in place rather
        // than dropped.
        assertTrue(idleUntil { ChatRoomTesting.texts(rows.getChildAt(0)).containsAll(listOf("小蓝", "管理员")) })

        StandIn.answer("POST", "appapi/voice/room/black/value", """{"statusCode":200,"data":{}}""")
        menu(online, R.id.mOnlineList, 1, "拉黑")
        assertEquals("liveVoiceId=r1&memberId=m4", awaitQuery("POST", "appapi/voice/room/black/value"))
        // Blacklisting removes the row: the count falls from 2 to 1 and 小紫 is gone.
        assertTrue(idleUntil { shows(online, "在线人数: 1") && !shows(online, "小紫") })
    }

    /** The room's managers; one is removed. */
    @Test
    fun managersList() {
        StandIn.answer("GET", "appapi/voice/room/manage/list", """{"statusCode":200,"data":[{"memberId":"m4","nickname":"小紫","roomRole":2}]}""")
        StandIn.answer("DELETE", "appapi/voice/room/manage/value", """{"statusCode":200,"data":{}}""")
        val managers = open<ChatManagerListActivity>("/chat/managerList") { it.withString("roomId", "r1") }
        // The manager list query has only liveVoiceId, with no paging.
        assertEquals("liveVoiceId=r1", awaitQuery("GET", "appapi/voice/room/manage/list"))
        assertTrue(idleUntil { shows(managers, "管理员人数: 1") && shows(managers, "小紫") })

        menu(managers, R.id.mChatManagerList, 0, "移除")
        assertEquals("liveVoiceId=r1&memberId=m4", awaitQuery("DELETE", "appapi/voice/room/manage/value"))
        // After removal, the count falls from 1 to 0 and the row disappears.
        assertTrue(idleUntil { shows(managers, "管理员人数: 0") && !shows(managers, "小紫") })
    }

    /** The room's black list; one is let back in. */
    @Test
    fun blackList() {
        StandIn.answer("GET", "appapi/voice/room/black/list", """{"statusCode":200,"data":[{"memberId":"m5","nickname":"小黑","roomRole":1}]}""")
        val black = open<ChatBlackListActivity>("/chat/blackList") { it.withString("roomId", "r1") }
        // Like the managers list, the black list is asked for with liveVoiceId alone.
        assertEquals("liveVoiceId=r1", awaitQuery("GET", "appapi/voice/room/black/list"))
        assertTrue(idleUntil { shows(black, "黑名单人数: 1") && shows(black, "小黑") })

        // The black-list screen reuses the list id mChatManagerList, so menu is given that id
        // here.
        menu(black, R.id.mChatManagerList, 0, "移除")
        assertEquals("liveVoiceId=r1&memberId=m5", awaitQuery("DELETE", "appapi/voice/room/black/value"))
        assertTrue(idleUntil { shows(black, "黑名单人数: 0") && !shows(black, "小黑") })
    }
}
