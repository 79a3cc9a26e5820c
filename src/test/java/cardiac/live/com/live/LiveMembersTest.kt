/*
 * Covers what an anchor can do to room members: open the online list and a member's card, mute a
 * viewer and put them out, remove a manager, and meet the card's limits. Each step scripts the
 * StandIn reply for the path it is about to hit, clicks, then waits with idleUntil for the request
 * or the changed text. The room comes from LiveRooms.anchorRoom(), except in the manager test,
 * which opens LiveManagerActivity directly. member() builds the JSON shape that the list and card
 * replies share.
 */
package cardiac.live.com.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.live.LiveTesting.ok
import cardiac.live.com.live.LiveTesting.open
import cardiac.live.com.live.LiveTesting.shows
import cardiac.live.com.live.LiveTesting.signIn
import cardiac.live.com.live.activity.LiveManagerActivity
import cardiac.live.com.live.view.dialog.LiveOnlineUserDialog
import cardiac.live.com.live.view.dialog.LiveUserInfoDialog
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import com.binding.newbindview.BindMenuListView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LiveMembersTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /**
     * One member as the list and info replies send it: roomRole 1 and guardEndDate 0, unless a
     * caller overwrites them with put, as the own-card test does with roomRole 3.
     */
    private fun member(id: String, name: String) = JSONObject().put("memberId", id).put("nickname", name).put("roomRole", 1).put("guardEndDate", 0)

    /** The anchor opens the online list, then a viewer's card (follow count, fans), mutes the viewer and puts them out of the room. */
    @Test
    fun anchorMutesAndPutsOutAViewer() {
        val living = LiveRooms.anchorRoom()
        StandIn.answer("GET", "appapi/video/member/online/list/r1/1/20", ok(JSONObject().put("list", JSONArray().put(member("u2", "观众丙")))))
        living.findViewById<View>(R.id.mOnlineUserTotal).performClick()
        val online = latestDialog() as LiveOnlineUserDialog
        assertTrue(idleUntil { shows(online.window!!.decorView, "观众丙") })

        // The card reply extends the row: accountNumber 7002 is shown as "ID:7002" and fansNum
        // 1500 as "1.5k"; isSealWord 1 goes with the ban-speak label the next steps flip.
        StandIn.answer("GET", "appapi/video/member/info/r1/u2", ok(member("u2", "观众丙").put("isSealWord", 1).put("accountNumber", "7002")
            .put("fansNum", 1500).put("attentionNum", 3).put("isFocus", 2)))
        online.findViewById<View>(R.id.mAppAvatar).performClick()
        val card = latestDialog() as LiveUserInfoDialog
        assertTrue(idleUntil { card.findViewById<TextView>(R.id.mLiveUserName).text.toString() == "观众丙" })
        // 1500 fans is shortened with a k suffix: 1500 / 1000 = 1.5.
        assertEquals("1.5k", card.findViewById<TextView>(R.id.mLiveUserFans).text.toString())
        assertEquals("ID:7002", card.findViewById<TextView>(R.id.mLiveUserID).text.toString())

        card.findViewById<View>(R.id.mBanSpeak).performClick()
        awaitSent("POST", "appapi/video/member/sealword/r1/u2")
        // Once the mute POST has gone out, the button's label turns to cancel_ban_speak.
        assertTrue(idleUntil { card.findViewById<TextView>(R.id.mBanSpeak).text.toString() == living.getString(R.string.cancel_ban_speak) })

        card.findViewById<View>(R.id.mLeave).performClick()
        awaitSent("POST", "appapi/video/room/kick/r1/u2")
        // Putting the viewer out of the room also closes the card.
        assertTrue(idleUntil { !card.isShowing })
    }

    /** The room's managers as the anchor's settings open them (/live/manager with the room); one is removed. */
    @Test
    fun anchorRemovesAManager() {
        signIn("a1")
        StandIn.answer("GET", "appapi/video/member/manager/list/r1/1/10", ok(JSONObject().put("list", JSONArray().put(member("u3", "管理丁")))))
        // LiveManagerActivity takes the room id as a plain roomId extra, not the room JSON the
        // live screen takes.
        val managers = open<LiveManagerActivity>("/live/manager") { withString("roomId", "r1") }
        assertTrue(idleUntil { shows(managers.window.decorView, "管理员人数: 1") && shows(managers.window.decorView, "管理丁") })

        // The rows sit in the BindMenuListView's refreshView, so the first row is taken from
        // there.
        val rows = managers.findViewById<BindMenuListView>(R.id.mChatManagerList).refreshView
        clickText(rows.getChildAt(0), "移除")
        awaitSent("DELETE", "appapi/video/member/manager/r1/u3")
        // After the DELETE, the count label goes from 1 to 0, and the next line checks that the
        // name has left the list.
        assertTrue(idleUntil { shows(managers.window.decorView, "管理员人数: 0") })
        assertFalse(shows(managers.window.decorView, "管理丁"))
    }

    /** The card's limits: the anchor's own card has no actions; a refused mute shows the server's word and keeps the label. */
    @Test
    fun ownCardAndARefusedMute() {
        val living = LiveRooms.anchorRoom()
        // The card asked for is a1's own, answered with roomRole 3; its bottom container of
        // actions must stay GONE.
        StandIn.answer("GET", "appapi/video/member/info/r1/a1", ok(member("a1", "主播甲").put("roomRole", 3).put("isSealWord", 1)))
        living.findViewById<View>(R.id.mLiveAvatar).performClick()
        val own = latestDialog() as LiveUserInfoDialog
        assertTrue(idleUntil { own.findViewById<TextView>(R.id.mLiveUserName).text.toString() == "主播甲" })
        assertEquals(View.GONE, own.findViewById<View>(R.id.mLiveUserBottomContainer).visibility)
        own.dismiss()

        // Command 46 with one member puts u2 into the avatar row, so the card is opened from there
        // rather than from the online list.
        LiveRooms.command(living, 46, JSONObject().put("hotRank", 3).put("throbValue", 30).put("onlineNumber", 2)
            .put("liveVideoMemberBeanList", JSONArray().put(JSONObject().put("memberId", "u2"))))
        val avatars = living.findViewById<ViewGroup>(R.id.mOnlineUserContainer)
        assertTrue(idleUntil { avatars.childCount == 1 })
        StandIn.answer("GET", "appapi/video/member/info/r1/u2", ok(member("u2", "观众丙").put("isSealWord", 1)))
        // A reply with statusCode 500; the test expects its message as the toast.
        StandIn.answer("POST", "appapi/video/member/sealword/r1/u2", """{"statusCode":500,"message":"不能禁言贵族"}""")
        avatars.getChildAt(0).findViewById<View>(R.id.mItemLiveAvatar).performClick()
        val card = latestDialog() as LiveUserInfoDialog
        assertTrue(idleUntil { card.findViewById<TextView>(R.id.mLiveUserName).text.toString() == "观众丙" })
        card.findViewById<View>(R.id.mBanSpeak).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "不能禁言贵族" })
        // The label stays ban_speak because the mute was refused.
        assertEquals(living.getString(R.string.ban_speak), card.findViewById<TextView>(R.id.mBanSpeak).text.toString())
    }

    /**
     * Finds the first TextView with exactly this text, depth-first, then climbs to the nearest
     * clickable ancestor, since a row's text need not take clicks itself; it fails with error when
     * the text is not found.
     */
    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else if (v is ViewGroup) (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull() else null
        var view = find(root) ?: error("no \"$text\" shown")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }
}
