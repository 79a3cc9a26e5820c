/*
 * Drives the main screen under Robolectric: it opens the screen by route, clicks each bottom tab,
 * and checks the pager index, the tab selection and the first requests each page sends. A second
 * case scripts the start-up replies for version, sign-in and unread count. A third case hands
 * route extras to a running activity through new intents. Each case first calls fresh, which
 * resets StandIn and clears the shared preferences, so no state carries from one case to the next.
 */
package cardiac.live.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import cardiac.live.MainActivity
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.shownText
import cardiac.live.com.livecardiacandroid.event.UnReadMsgCountEvent
import cardiac.live.com.main.R
import cardiac.live.event.MainEvent
import cardiac.live.testing.Events
import cardiac.live.testing.app
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.openRoute
import cardiac.live.view.dialog.AppUpdateHintDialog
import cardiac.live.view.dialog.MainSignViewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The app shell: the main screen's tabs and what it does on start. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * The pager is looked up again on every call, so the index is always read from the activity it
     * is called on.
     */
    private fun Activity.pager() = findViewById<ViewPager>(R.id.mMainViewPager)

    @Test
    fun tabsSwitchThePages() {
        // Logged out, so the Mine tab later shows the guest hint instead of loading a profile.
        fresh(logged = false)
        val main = openRoute("/main/mainActivity")
        assertTrue(main is MainActivity)
        // the home page loads its banner cell and skill grid
        awaitSent("GET", "appapi/banner/list/8")
        awaitSent("GET", "appapi/member/skill/classify/second/list")
        assertTrue(main.findViewById<View>(R.id.mMainTabHome).isSelected)

        main.findViewById<View>(R.id.mMainTabVideo).performClick()
        // The indices asserted here are video 1, live 2, date 4 and circle 5, with home at 0.
        assertEquals(1, main.pager().currentItem)
        // The click both selects the video tab and clears the home tab, and one assertion checks
        // both.
        assertTrue(main.findViewById<View>(R.id.mMainTabVideo).isSelected && !main.findViewById<View>(R.id.mMainTabHome).isSelected)
        awaitSent("GET", "appapi/video/classify/frist")

        main.findViewById<View>(R.id.mMainTabLive).performClick()
        assertEquals(2, main.pager().currentItem)
        // The live page fills in later, so the check waits for its 小视频 text instead of reading it
        // at once.
        assertTrue(idleUntil { main.window.decorView.shownText("小视频") != null })

        // a guest's page asks to log in
        main.findViewById<View>(R.id.mMainTabMine).performClick()
        assertTrue(idleUntil { main.findViewById<View>(R.id.mEmptyHint)?.isShown == true })

        // the two pages after them: 约会 (make friends) and 圈子
        main.findViewById<View>(R.id.mMainTabDate).performClick()
        // The date page is index 4; its content counts as ready once the 男神 text shows.
        assertEquals(4, main.pager().currentItem)
        assertTrue(idleUntil { main.window.decorView.shownText("男神") != null })
        main.findViewById<View>(R.id.mMainTabCircle).performClick()
        assertEquals(5, main.pager().currentItem)
        assertTrue(idleUntil { main.window.decorView.shownText("广场") != null })

        // The publish tab changes no page; it opens a dialog, and latestDialog returns that
        // dialog.
        main.findViewById<View>(R.id.mMainTabPublish).performClick()
        assertTrue(latestDialog().isShowing)
    }

    @Test
    fun aStartChecksUpdatesSignInAndUnreadCounts() {
        fresh()
        // The assertion below needs only that an AppUpdateHintDialog ends up showing for this
        // reply.
        StandIn.answer("GET", "appapi/system/app/version", ok(json("fullDownloadUrl" to "https://localhost/a.apk", "state" to 2, "content" to "new")))
        // ok(null) puts JSONObject.NULL in the data field, and the sign-in dialog is expected to
        // follow.
        StandIn.answer("GET", "appapi/member/sign/is/sign", ok(null))
        // The count of 3 is what the UnReadMsgCountEvent check at the end looks for.
        StandIn.answer("GET", "appapi/message/get/unread/message/num", ok(3))
        // Registered before the activity opens, so events posted during start-up are captured.
        val events = Events().register()
        openRoute("/main/mainActivity")
        val update = awaitSent("GET", "appapi/system/app/version")
        // The version request must carry renewVersion=1 and type=2, compared as query-string
        // values.
        assertEquals(listOf("1", "2"), listOf("renewVersion", "type").map { update.getQueryParameter(it) })
        assertTrue(idleUntil { ShadowDialog.getShownDialogs().any { it is AppUpdateHintDialog && it.isShowing } })
        // not signed today: the sign-in dialog shows
        assertTrue(idleUntil { ShadowDialog.getShownDialogs().any { it is MainSignViewDialog && it.isShowing } })
        // The server's count reaches listeners as an UnReadMsgCountEvent with unReadCount 3.
        assertTrue(idleUntil { events.all<UnReadMsgCountEvent>().any { it.unReadCount == 3 } })
    }

    @Test
    fun theWebPagesRouteSelectsTheTab() {
        fresh(logged = false)
        // Built with buildActivity instead of openRoute, so the controller can deliver later
        // intents to this same instance.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val events = Events().register()
        // Route 106 selects the live page at index 2 and posts exactly one SwitchFragmentEvent
        // labelled LABEL_NAME_PARTY.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("main_activity_route", 106))
        assertEquals(2, main.pager().currentItem)
        assertEquals(MainEvent.SwitchFragmentEvent.LABEL_NAME_PARTY, events.all<MainEvent.SwitchFragmentEvent>().single().fragmentLabel)

        // Route 105 selects the date page at index 4 and marks its tab as selected.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("main_activity_route", 105))
        assertEquals(4, main.pager().currentItem)
        assertTrue(main.findViewById<View>(R.id.mMainTabDate).isSelected)

        // Route 101 returns to home at index 0, and the date tab must lose its selection.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("main_activity_route", 101))
        assertEquals(0, main.pager().currentItem)
        assertFalse(main.findViewById<View>(R.id.mMainTabDate).isSelected)
    }
}
