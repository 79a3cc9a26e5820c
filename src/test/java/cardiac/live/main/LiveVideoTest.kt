/*
 * Opens the main screen's video tab, or hosts CircleRootFragment, with canned category, room and
 * banner answers. It checks the live-room lists, the short-video page and which search dialog each
 * page opens. videoTab() opens the main route and clicks the video tab, so answers must be
 * registered before calling it. Lists are read through the adapter's item count and view types,
 * and through laid-out rows found with rows() and row(). The last test switches pages by posting
 * SwitchFragmentEvent on BusUtil, and search must then follow the current pager page.
 */
package cardiac.live.main

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.descendants
import cardiac.live.com.circle.row
import cardiac.live.com.circle.rows
import cardiac.live.com.circle.shownText
import cardiac.live.com.circle.textOf
import cardiac.live.com.main.R
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import cardiac.live.view.dialog.LiveSearchDialog
import cardiac.live.view.dialog.ShortVideoSearchDialog
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import cardiac.live.circle.fragment.CircleRootFragment
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.event.MainEvent
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live and short-video browsing on the main screen's video tab (categories, lists, hot banners, search). */
@RunWith(RobolectricTestRunner::class)
class LiveVideoTest {
    private fun category(id: String, name: String) = json("id" to id, "classifyName" to name)
    /**
     * room gives each room online number 12 and isOnline 2; a row shows these as 12 and 直播中.
     */
    private fun room(id: String) = json("id" to id, "roomName" to "room $id", "nickname" to "n-$id", "onlineNumber" to 12, "isOnline" to 2, "videoClassifyName" to "唱歌")

    /**
     * Returns the main activity after the video tab is clicked, so callers can read its decor
     * view.
     */
    private fun videoTab(): Activity {
        val main = openRoute("/main/mainActivity")
        main.findViewById<View>(R.id.mMainTabVideo).performClick()
        return main
    }

    @Test
    fun liveRoomsByCategoryWithHotBanners() {
        fresh()
        StandIn.answer("GET", "appapi/video/classify/frist", ok(JSONArray().put(category("c0", "推荐")).put(category("hotId", "热门")).put(category("c2", "游戏"))))
        // Eight rooms, r1 to r8, followed by a second r8, so the list must drop the repeat.
        StandIn.answer("GET", "appapi/video/room/list", ok(list(*(1..8).map { room("r$it") }.toTypedArray(), room("r8"))))
        StandIn.answer("GET", "appapi/banner/list/{type}", ok(JSONArray().put(json("imageUrl" to "https://localhost/b.png", "goType" to 0))))
        val root = videoTab().window.decorView
        // the hot category first, with a banner on top and one after six rooms; a room the server repeats is listed once
        assertEquals("hotId", awaitSent("GET", "appapi/video/room/list").getQueryParameter("classifyId"))
        awaitSent("GET", "appapi/banner/list/6")
        awaitSent("GET", "appapi/banner/list/7")
        val list = root.recycler(R.id.mLiveVideoBindList)
        // Eight distinct rooms plus two banners give ten items.
        assertTrue(idleUntil { list.adapter?.itemCount == 10 })
        // Spends the full allowance, so a late duplicate would still show in the count below.
        idleUntil(300) { false }
        assertEquals(10, list.adapter!!.itemCount)
        // The view types are 2 for the top banner at 0, 1 for a room at 1, and 3 for the banner at
        // 7, placed after six rooms.
        assertEquals(listOf(2, 1, 3), listOf(0, 1, 7).map { list.adapter!!.getItemViewType(it) })
        val rows = root.rows(R.id.mLiveVideoBindList, 3)
        // Row 1 is room r1: its name, 直播中 from isOnline 2, and online number 12.
        assertEquals(listOf("room r1", "直播中", "12"), listOf(R.id.mLiveContent, R.id.mLiveOnlineStatus, R.id.mLiveListHot).map { rows.row(1).textOf(it) })
        rows.row(1).performClick()
        // Tapping a room first sends a join check carrying the room id.
        assertEquals("r1", awaitSent("GET", "appapi/video/room/join/verify").getQueryParameter("id"))

        // another category lists its own rooms
        root.descendants().filterIsInstance<TabLayout>().first { it.tabCount == 3 }.getTabAt(2)!!.select()
        assertTrue(idleUntil { sent("GET", "appapi/video/room/list").any { it.getQueryParameter("classifyId") == "c2" } })

        root.findViewById<View>(R.id.mLiveSearch).performClick()
        assertTrue(latestDialog() is LiveSearchDialog)
    }

    /** A room in PK shows the PK marker in place of its category label. */
    @Test
    fun aRoomInPkShowsItsMarkerInsteadOfTheLabel() {
        fresh()
        StandIn.answer("GET", "appapi/video/classify/frist", ok(JSONArray().put(category("c0", "推荐"))))
        // currentModel 3 puts the room into PK.
        StandIn.answer("GET", "appapi/video/room/list", ok(list(room("r1").put("currentModel", 3))))
        val row = videoTab().window.decorView.rows(R.id.mLiveVideoBindList, 1).row(0)
        // The PK marker is VISIBLE and the label INVISIBLE, so the label still keeps its space.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.mLiveLabelPkStautus).visibility)
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.mLiveLabelName).visibility)
    }

    @Test
    fun shortVideosStartOnHotForAGuest() {
        // A logged-out user.
        fresh(logged = false)
        StandIn.answer("GET", "appapi/video/classify/frist", ok(JSONArray().put(category("c0", "推荐")).put(category("hotId", "热门"))))
        StandIn.answer("GET", "appapi/dynamicVideo/listDynamicVideoClassifyInfo", ok(JSONArray().put(category("k1", "搞笑"))))
        val main = videoTab()
        val root = main.window.decorView
        main.findViewById<View>(R.id.mLiveLookShortVideo).performClick()
        // The short-video button moves the video pager to page 1.
        assertEquals(1, root.findViewById<ViewPager>(R.id.mLiveVideoViewPager).currentItem)
        // a guest's first tab is 热门, not the first server category
        assertEquals("1", awaitSent("GET", "appapi/dynamicVideo/listClassifyInfo/1/20").getQueryParameter("tagType"))
        // Short-video categories come from their own classify route.
        assertTrue(idleUntil { root.shownText("搞笑") != null })
        root.findViewById<View>(R.id.mLiveSearch).performClick()
        assertTrue(latestDialog() is ShortVideoSearchDialog)
    }

    @Test
    fun circleSearchFollowsItsPage() {
        fresh()
        // SplashActivity serves only as a host for the fragment.
        val screen = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val circle = CircleRootFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, circle).commitNow()
        val root = circle.view!!
        root.findViewById<View>(R.id.mCircleSearch).performClick()
        assertTrue(latestDialog() is LiveSearchDialog)
        // The bus event switches the circle pager to the short-video page, and the search button
        // then opens the short-video dialog instead of the live one.
        BusUtil.postEvent(MainEvent.SwitchFragmentEvent(MainEvent.SwitchFragmentEvent.LABEL_NAME_short_video))
        assertEquals(1, root.findViewById<ViewPager>(R.id.mCircleRootPager).currentItem)
        root.findViewById<View>(R.id.mCircleSearch).performClick()
        assertTrue(latestDialog() is ShortVideoSearchDialog)
    }
}
