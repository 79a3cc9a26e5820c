/*
 * Exercises the make-friends area: the hot and new people lists built from canned replies, the
 * unread dot driven by UnReadMsgCountEvent, the page's TabLayout, the 男神 page's video list and web
 * list, and a red-packet badge refreshed by an IM command. Rows are reached through the rows, row
 * and textOf helpers on the view tree. Most cases open the 约会 tab of the main screen, while the
 * new list is hosted on its own through host. Every case starts with fresh(), logged in as me.
 */
package cardiac.live.main

import cardiac.live.backend.StandIn
import cardiac.live.com.circle.row
import cardiac.live.com.circle.rows
import cardiac.live.com.circle.textOf
import cardiac.live.com.circle.descendants
import cardiac.live.com.main.R
import cardiac.live.makefriends.fragment.MainLoveListFragment
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.openMainTab
import cardiac.live.testing.openRoute
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import org.robolectric.Shadows.shadowOf
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.event.UnReadMsgCountEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import com.google.android.material.tabs.TabLayout
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Make friends: the hot and the new people lists (the new one with its banner row), the page's tabs and unread dot. */
@RunWith(RobolectricTestRunner::class)
class MakeFriendsTest {
    /**
     * status defaults to 2, which the hot list shows as 在线; status 1 shows as 离线.
     */
    private fun person(id: String, status: Int = 2) = json("id" to id, "memberId" to id, "nickname" to "n-$id", "status" to status, "currentCity" to "武汉")

    @Test
    fun hotListShowsPeopleWithTheirState() {
        fresh()
        // The reply is registered under the path template, and awaitSent below pins the page to 1
        // and the size to 500.
        StandIn.answer("GET", "appapi/info/list/hot/{pageNo}/{pageSize}", ok(list(person("a"), person("b", status = 1))))
        // the 约会 tab opens on 恋爱 and its hot list
        val list = openMainTab(R.id.mMainTabDate).window.decorView.rows(R.id.mLoveListView, 2)
        awaitSent("GET", "appapi/info/list/hot/1/500")
        // Row 0 is person a: nickname n-a, label 心动, status 2 shown as 在线, and city 武汉.
        assertEquals(listOf("n-a", "心动", "在线", "武汉"), listOf(R.id.mMainLoveName, R.id.mTvLabel, R.id.mMainLovePeopleStatus, R.id.mTvCity).map { list.row(0).textOf(it) })
        // Person b was given status 1, so the row reads 离线.
        assertEquals("离线", list.row(1).textOf(R.id.mMainLovePeopleStatus))
    }

    @Test
    fun newListGetsItsBannerAfterSixPeople() {
        fresh()
        // Seven people, p1 to p7, which is one more than the six that come before the banner row.
        StandIn.answer("GET", "appapi/info/list/new/{pageNo}/{pageSize}", ok(list(*(1..7).map { person("p$it") }.toTypedArray())))
        // A single banner entry is enough for the list to insert its banner row.
        StandIn.answer("GET", "appapi/banner/list/{type}", ok(JSONArray().put(json("imageUrl" to "", "goType" to 0))))
        // newInstance(2) is the new-people list, hosted alone; it asks for banner type 9, where
        // the home page asks for 8.
        val root = host(MainLoveListFragment.newInstance(2)).view!!
        awaitSent("GET", "appapi/banner/list/9")
        val list = root.recycler(R.id.mLoveListView)
        // Seven people plus one banner row make 8 items; the count reaches 8 only after both
        // replies have been applied, hence the wait.
        assertTrue(idleUntil { list.adapter?.itemCount == 8 })
        // Position 6, the seventh item, must have the banner's view type 3: the first six people
        // fill positions 0 to 5 and p7 moves to position 7.
        assertEquals(3, list.adapter!!.getItemViewType(6))
        // Rows of the new list carry the label 新秀, where rows of the hot list carry 心动.
        assertEquals("新秀", root.rows(R.id.mLoveListView, list.childCount).row(0).textOf(R.id.mTvLabel))
    }

    @Test
    fun makeFriendsTabsAndTheUnreadDot() {
        fresh()
        StandIn.answer("GET", "appapi/info/list/hot/{pageNo}/{pageSize}", ok(list(person("a"))))
        StandIn.answer("GET", "appapi/message/get/unread/message/num", ok(2))
        // Clears any sticky count left over from an earlier case, so the wait below sees only the
        // count from this start.
        EventBus.getDefault().removeStickyEvent(UnReadMsgCountEvent::class.java)
        // the main screen counts the unread system messages before the 约会 page exists; its first visit shows the dot
        val main = openRoute("/main/mainActivity")
        // The tab is clicked only after the sticky event exists, so the page is created after the
        // count is already known.
        assertTrue(idleUntil { EventBus.getDefault().getStickyEvent(UnReadMsgCountEvent::class.java) != null })
        main.findViewById<View>(R.id.mMainTabDate).performClick()
        val root = main.window.decorView
        assertEquals("n-a", root.rows(R.id.mLoveListView, 1).row(0).textOf(R.id.mMainLoveName))
        assertTrue(root.findViewById<View>(R.id.mMakeFriendSearch).isShown)
        // The dot shows because the sticky count is 2.
        assertTrue(root.findViewById<View>(R.id.mRedHotView).isShown)

        // A count of 0 hides the dot at once; no wait is needed before the assertion.
        BusUtil.postEvent(UnReadMsgCountEvent(0))
        assertFalse(root.findViewById<View>(R.id.mRedHotView).isShown)

        // the dynamics tab offers publishing instead of the search
        root.findViewById<TabLayout>(R.id.mMakeFriendTab).getTabAt(2)!!.select()
        assertTrue(root.findViewById<View>(R.id.mBtnAddDynamic).isShown && !root.findViewById<View>(R.id.mMakeFriendSearch).isShown)
    }

    /** The 男神 page opens on its 热门 tab, one line wide (measured with real text), with a video the server repeats listed once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun maleGodsHotTabListsARepeatedVideoOnce() {
        fresh()
        // Each video is built from its id alone, so two v1 entries are identical.
        val video = { id: String -> json("dynamicVideoId" to id, "memberId" to "m-$id", "videoUrl" to "https://cdn.example/$id.mp4") }
        // The reply lists v1, v2 and v1, and the page must keep only two items.
        StandIn.answer("GET", "appapi/dynamicVideo/list/god/dynamic/diveo/{pageNo}/{pageSize}", ok(list(video("v1"), video("v2"), video("v1"))))
        val root = openMainTab(R.id.mMainTabDate).window.decorView
        root.findViewById<TabLayout>(R.id.mMakeFriendTab).getTabAt(1)!!.select()
        // The 热门 tab asks for the first page of ten with type=1.
        assertEquals("1", awaitSent("GET", "appapi/dynamicVideo/list/god/dynamic/diveo/1/10").getQueryParameter("type"))
        // The short-video list lives in the page that holds mMainMaleBanner, so the lookup starts
        // from that banner's parent.
        val videos = (root.findViewById<View>(R.id.mMainMaleBanner).parent as View).recycler(R.id.mShortVideoList)
        assertTrue(idleUntil { videos.adapter?.itemCount == 2 })
        // The predicate is never true, so this waits out its whole timeout; the count must still
        // be 2 afterwards, which shows no late duplicate was appended.
        idleUntil(300) { false }
        assertEquals(2, videos.adapter!!.itemCount)
        val hot = root.descendants().filterIsInstance<TextView>().first { it.id == R.id.mTabMainMaleText && it.text.toString() == "热门" }
        // requestLayout is called inside the poll so each check measures again; the NATIVE
        // graphics mode gives real text metrics, so lineCount reflects the actual width.
        assertTrue(idleUntil { root.requestLayout(); hot.lineCount == 1 })
    }

    /** After a new login the 男神 page's web list reloads with the new account's token. */
    @Test
    fun maleGodsWebListReloadsWithANewLoginsToken() {
        fresh()
        val root = openMainTab(R.id.mMainTabDate).window.decorView
        root.findViewById<TabLayout>(R.id.mMakeFriendTab).getTabAt(1)!!.select()
        val page = root.findViewById<View>(R.id.mMainMaleBanner).parent as View
        page.findViewById<TabLayout>(R.id.mTab).getTabAt(0)!!.select()
        // The stored token is replaced before the login event, so a reload can only pick up
        // t-other.
        getSharePrefrences().edit().putString("token", "t-other").commit()
        BusUtil.postEvent(LoginStatusEvent(true))
        // The sticky login event is removed afterwards, so it does not reach pages created in
        // later cases.
        EventBus.getDefault().removeStickyEvent(LoginStatusEvent::class.java)
        val web = page.descendants().filterIsInstance<WebView>().first { it.isShown }
        // The failure message is the last loaded URL itself; the URL must carry the new token and
        // source=1.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("godList?token=t-other&source=1"))
    }

    /** A red-packet message, heard by the video page's live list, refreshes the 恋爱 page's red-packet badge. */
    @Test
    fun aRedPacketMessageRefreshesTheBadge() {
        fresh()
        // The two replies differ only in type. With 5 invites needed and 3 made, type 2 is shown
        // as 还差2位邀请人, since 5 minus 3 is 2; type 3 is shown as 可领取.
        val task = { type: Int -> ok(json("id" to "p1", "type" to type, "redPacketMax" to 8.0, "inviteTotalNum" to 5, "invitedNum" to 3)) }
        StandIn.answer("GET", "appapi/red/packet/task", task(2))
        val invites = openMainTab(R.id.mMainTabDate).findViewById<View>(R.id.mRedPacketView).findViewById<TextView>(R.id.tv_redpacket_number)
        assertTrue(idleUntil { invites.text.toString() == "还差2位邀请人" })

        StandIn.answer("GET", "appapi/red/packet/task", task(3))
        // The command body holds xdType 31 and is handed straight to receiveCmdMsgs; the badge
        // then refreshes from the second reply, which has type 3.
        ApplicationDelegate.delegateInstance!!.receiveCmdMsgs(listOf(EMMessage.createSendMessage(EMMessage.Type.CMD).apply {
            to = "im1"; addBody(EMCmdMessageBody(JSONObject().put("xdType", 31).toString())) }))
        assertTrue(idleUntil { invites.text.toString() == "可领取" })
    }
}
