/*
 * Drives four search dialogs from typed words to a chosen result. In the three backend tests,
 * StandIn.answer seeds a route, text goes into the dialog's search field, awaitSent waits for the
 * request and its query is checked. A click on the first result row is then checked for its
 * effect: a join-verify request for the row's id and the dialog closing. The place test uses a
 * placed device location instead of the backend and gets its result through a callback. It clears
 * the location in a finally block.
 */
package cardiac.live.main

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.row
import cardiac.live.com.circle.rows
import cardiac.live.com.circle.shownText
import cardiac.live.com.circle.textOf
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressDialogProvider
import cardiac.live.com.main.R
import cardiac.live.com.map.HERE
import cardiac.live.com.map.clearDevice
import cardiac.live.com.map.placeDevice
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.openMainTab
import cardiac.live.testing.sent
import cardiac.live.view.dialog.ChatRoomSearchDialog
import cardiac.live.view.dialog.LiveSearchDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.ui_componet.search_editext.CustomSearchEdit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search dialogs: people (with the history), chat rooms, live rooms, places. */
@RunWith(RobolectricTestRunner::class)
class SearchDialogsTest {
    /**
     * Builds and fully sets up a new SplashActivity on each call, used as the host activity for
     * dialogs that are constructed directly rather than opened by a click.
     */
    private fun screen() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun peopleSearchFindsAndRemembersTheWords() {
        fresh()
        // The answer is keyed by route template, so {pageNo}/{pageSize} matches any page, while
        // the assertions below check the concrete page 1 of size 10.
        StandIn.answer("GET", "appapi/info/list/search/{pageNo}/{pageSize}", ok(list(json("id" to "a", "memberId" to "a", "nickname" to "Amy", "status" to 2))))
        // the search of the 约会 tab's 恋爱 page
        openMainTab(R.id.mMainTabDate).findViewById<View>(R.id.mMakeFriendSearch).performClick()
        // The dialog opened by the click is taken as the latest dialog Robolectric saw shown, and
        // its decor view is the root for the row lookups below.
        val search = latestDialog().window!!.decorView
        val edit = search.findViewById<CustomSearchEdit>(R.id.mFollowSearchEdit)
        edit.setText("Amy")
        // Typing alone must trigger the request; awaitSent returns the newest matching request,
        // and its keyWord parameter must carry the typed text.
        assertEquals("Amy", awaitSent("GET", "appapi/info/list/search/1/10").getQueryParameter("keyWord"))
        assertEquals("Amy", search.rows(R.id.mSearchListRecycle, 1).row(0).textOf(R.id.mMainLoveName))
        // the search key asks the same words again, at the page shown, and keeps them
        StandIn.answer("GET", "appapi/info/list/search/{pageNo}/{pageSize}", ok(list()))
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // sent counts every matching request since the last reset, so a count of 2 on page 1/10
        // means the search key repeated the query at the same page instead of moving to another.
        assertTrue(idleUntil { sent("GET", "appapi/info/list/search/1/10").size == 2 })

        edit.setText("")
        // Once the field is empty the typed words must be visible somewhere in the dialog;
        // idleUntil gives up and returns false after its default 5 seconds.
        assertTrue(idleUntil { search.shownText("Amy") != null })
    }

    @Test
    fun chatRoomSearchOpensTheRoomAndCloses() {
        fresh()
        StandIn.answer("GET", "appapi/voice/room/list/hot", ok(list(json("id" to "r1", "roomName" to "夜聊"))))
        ChatRoomSearchDialog(screen()).show()
        val dialog = latestDialog()
        dialog.findViewById<CustomSearchEdit>(R.id.mFollowSearchEdit).setText("夜")
        val query = awaitSent("GET", "appapi/voice/room/list/hot")
        // Mapping the parameter names to their values checks both in one assertion: the fixed
        // classify id "hotId" and the typed keyWord.
        assertEquals(listOf("hotId", "夜"), listOf("voiceClassifyId", "keyWord").map { query.getQueryParameter(it) })
        dialog.window!!.decorView.rows(R.id.mSearchListRecycle, 1).row(0).performClick()
        // A row click must dismiss the dialog before the room's join check is looked for.
        assertTrue(idleUntil { !dialog.isShowing })
        // The id sent for the join check is the "id" from the seeded row, "r1".
        assertEquals("r1", awaitSent("GET", "appapi/voice/room/join/verify").getQueryParameter("id"))
    }

    @Test
    fun liveSearchJoinsTheRoomAndCloses() {
        fresh()
        StandIn.answer("GET", "appapi/video/room/list/search", ok(list(json("id" to "v1", "roomName" to "夜唱", "onlineNumber" to 3))))
        LiveSearchDialog(screen()).show()
        val dialog = latestDialog()
        dialog.findViewById<CustomSearchEdit>(R.id.mFollowSearchEdit).setText("夜")
        // Each name calls awaitSent on its own; both read the newest request, whose pageNo must be
        // 1 and content the typed text.
        assertEquals(listOf("1", "夜"), listOf("pageNo", "content").map { awaitSent("GET", "appapi/video/room/list/search").getQueryParameter(it) })
        val row = dialog.window!!.decorView.rows(R.id.mSearchListRecycle, 1).row(0)
        assertEquals("夜唱", row.textOf(R.id.mLiveContent))
        row.performClick()
        assertTrue(idleUntil { !dialog.isShowing })
        // As with chat rooms, the join check carries the seeded room id "v1".
        assertEquals("v1", awaitSent("GET", "appapi/video/room/join/verify").getQueryParameter("id"))
    }

    @Test
    fun placeSearchHandsBackThePlaceChosen() {
        // The device location set here is cleared in finally, so a failed assertion cannot leave
        // it for later tests.
        placeDevice(HERE)
        try {
            var chosen: String? = null
            (ARouter.getInstance().build("/mainService/showAddress").navigation() as IAddressDialogProvider).showAddressDialog(screen()) { chosen = it }
            val dialog = latestDialog()
            dialog.findViewById<EditText>(R.id.mItemSearchEdit).setText("Gate")
            dialog.window!!.decorView.rows(R.id.mAddressSearchList, 1).row(0).performClick()
            // No wait comes before this check, so the callback must run during the row click
            // itself.
            assertEquals("North Gate", chosen)
            assertFalse(dialog.isShowing)
        } finally {
            clearDevice()
        }
    }
}
