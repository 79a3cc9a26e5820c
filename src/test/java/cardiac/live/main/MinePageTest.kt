/*
 * Hosts MineRootFragment on its own and checks both of its states. Logged in, it loads the member
 * detail into the header texts, the gender preference and the function rows. As a guest, it shows
 * an empty hint whose click posts LoginNowEvent. LoginStatusEvent then switches the page between
 * these two states.
 */
package cardiac.live.main

import android.view.View
import cardiac.live.backend.StandIn
import cardiac.live.adapter.MineFunctionAdapter
import cardiac.live.com.circle.row
import cardiac.live.com.circle.shownText
import cardiac.live.com.circle.textOf
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.main.R
import cardiac.live.mine.MineRootFragment
import cardiac.live.testing.Events
import cardiac.live.testing.idleUntil
import cardiac.live.testing.nextStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My page: a guest's login prompt; the logged-in page's data and rows. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    /**
     * attentionNum 12345 is shown in units of ten thousand as 1.2w; the friend and fan counts are
     * shown as they are.
     */
    private val me = ok(json("nickname" to "Lin", "accountNumber" to "100001", "friendNum" to 3, "attentionNum" to 12345,
        "fansNum" to 7, "videoPrice" to 20, "gender" to 2))

    @Test
    fun myPageShowsMyDataAndOpensItsRows() {
        fresh()
        StandIn.answer("GET", "appapi/info/me/detail", me)
        val root = host(MineRootFragment()).view!!
        assertTrue(idleUntil { root.shownText("Lin") != null })
        assertEquals("心动号: 100001", root.textOf(R.id.mMineHeartValue))
        assertEquals(listOf("好友: 3", "关注: 1.2w", "粉丝: 7"), listOf(R.id.mTvFriend, R.id.mTvFollow, R.id.mTvFans).map { root.textOf(it) })
        // The page writes the reply's gender, 2, into the shared preferences.
        assertEquals(2, getSharePrefrences().getInt("gender", 0))

        val rows = root.recycler(R.id.mMineFunctionList)
        // videoPrice 20 becomes the 视频价格 row's content, 20心动币/分钟; it is read from the adapter's
        // data, not from a laid-out row.
        assertEquals("20心动币/分钟", (rows.adapter as MineFunctionAdapter).data.first { it.title == "视频价格" }.content)
        rows.row(0).findViewById<View>(R.id.mBtnMineLayout).performClick()
        // Row 0 starts a web screen whose web_url carries the stored token t-me.
        assertTrue(nextStartedActivity()!!.getStringExtra("web_url")!!.contains("shareInvite?token=t-me"))
        root.findViewById<View>(R.id.mTvFans).performClick()
        // Clicking the fans count opens a web page with member id me, the token and mtype=5.
        assertTrue(nextStartedActivity()!!.getStringExtra("web_url")!!.contains("footprint?id=me&token=t-me&mtype=5"))
    }

    @Test
    fun aGuestIsAskedToLogInAndTheLoginSwapsThePage() {
        fresh(logged = false)
        val events = Events().register()
        val root = host(MineRootFragment()).view!!
        root.findViewById<View>(R.id.mEmptyHint).performClick()
        assertEquals(1, events.all<LoginEvent.LoginNowEvent>().size)

        StandIn.answer("GET", "appapi/info/me/detail", me)
        // The token and id are written before the event, as a login would leave them.
        getSharePrefrences().edit().putString("token", "t-me").putString("id", "me").commit()
        BusUtil.postEvent(LoginStatusEvent(true))
        assertTrue(idleUntil { root.shownText("Lin") != null })

        BusUtil.postEvent(LoginStatusEvent(false))
        // A false login status returns the page to the guest hint.
        assertTrue(idleUntil { root.findViewById<View>(R.id.mEmptyHint)?.isShown == true })
    }
}
