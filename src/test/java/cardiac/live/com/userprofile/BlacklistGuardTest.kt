/*
 * Robolectric tests for two screens: a blacklist whose row menu deletes one entry, and a member's
 * guard list. Each test answers the backend requests first and then opens the screen by its route.
 * It then waits for the outgoing request and polls the laid-out views until they show the expected
 * rows and texts.
 */
package cardiac.live.com.userprofile

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My blacklist (remove from its swipe menu), a member's guards. */
@RunWith(RobolectricTestRunner::class)
class BlacklistGuardTest {

    @Before
    fun setUp() = freshTest()

    @Test
    fun blacklistRemovesAMemberFromItsMenu() {
        // There are two entries. The delete request must carry the entry's own id (b1, b2), not
        // its blackMemberId.
        answer("GET", "appapi/member/blacklist/list", page(obj("id" to "b1", "blackMemberId" to "m2", "nickname" to "Ann", "createDate" to 1_600_000_000_000L),
            obj("id" to "b2", "blackMemberId" to "m3", "nickname" to "Bob", "createDate" to 1_600_000_000_000L)))
        val screen = openRoute("/userinfo/userBlackList")
        // The first load asks for page 1.
        assertEquals("1", awaitSent("GET", "appapi/member/blacklist/list").getQueryParameter("pageNum"))
        val list = screen.window.decorView.descendants().filterIsInstance<ListView>().first()
        // Layout is requested on each poll so the ListView builds its rows. childCount only counts
        // rows that have been laid out.
        assertTrue(idleUntil { list.requestLayout(); list.childCount == 2 })
        assertTrue(list.getChildAt(0).descendants().any { it is TextView && it.text == "Ann" })

        // Clicking 删除 in the first row must send that row's id, b1. The list then drops to one
        // row, and that row must be Bob.
        list.getChildAt(0).descendants().first { it is TextView && it.text == "删除" }.performClick()
        assertEquals("b1", awaitSent("DELETE", "appapi/member/blacklist/delete").getQueryParameter("id"))
        assertTrue(idleUntil { list.requestLayout(); list.childCount == 1 })
        assertTrue(list.getChildAt(0).descendants().any { it is TextView && it.text == "Bob" })
    }

    @Test
    fun showsWhoGuardsAMember() {
        // With guardState 1 for m2, this test expects the screen's open button to read 续费守护.
        answer("GET", "appapi/info/other/detail/{id}", obj("id" to "m2", "guardState" to 1))
        answer("GET", "appapi/guard/be/guard/list/{pageNo}/{pageSize}", page(obj("memberId" to "g1", "nickname" to "Gina",
            "contributionValue" to 1200, "guardEndDate" to 1_700_000_000_000L)))
        val screen = openRoute("/userinfo/memberGuardList") { withString("user_id", "m2") }
        // the rows carry a button with the same id; the screen's own comes last
        val open = { screen.window.decorView.descendants().last { it.id == R.id.mMemberGuardOpen } as TextView }
        assertTrue(idleUntil { open().text == "续费守护" })
        assertEquals("m2", awaitSent("GET", "appapi/guard/be/guard/list/1/10").getQueryParameter("memberId"))
        var rows: RecyclerView? = null
        // The decor view may hold other RecyclerViews that are hidden or empty. This poll keeps
        // only a shown one with exactly the one guard row.
        assertTrue(idleUntil {
            screen.window.decorView.requestLayout()
            rows = screen.window.decorView.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.childCount == 1 }
            rows != null
        })
        val row = rows!!.getChildAt(0)
        assertEquals("Gina", row.findViewById<TextView>(R.id.mMemberGuardName).text.toString())
        assertEquals("贡献值:1200", row.findViewById<TextView>(R.id.mMemberGuardControbuteValue).text.toString())
        // Inside a row the button sharing the open id is hidden; only the screen's own button
        // shows.
        assertEquals(View.GONE, row.findViewById<View>(R.id.mMemberGuardOpen).visibility)
    }
}
