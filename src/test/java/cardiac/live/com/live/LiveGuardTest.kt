/*
 * Drives a live room's guard flows under Robolectric, with StandIn answering the app's requests.
 * The viewer test scripts the guard list reply and opens the room with a room JSON that already
 * counts 3 guards. It walks from the list dialog to the guard web page and feeds that page's
 * bridge message back through the page's WebViewClient. The anchor test checks that the anchor's
 * list hides the open-guard button. It also checks that the page opened through ILiveGuardProvider
 * starts the recharge screen.
 */
package cardiac.live.com.live

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.live.LiveTesting.ok
import cardiac.live.com.live.LiveTesting.open
import cardiac.live.com.live.LiveTesting.room
import cardiac.live.com.live.LiveTesting.signIn
import cardiac.live.com.live.activity.LivingActivity
import cardiac.live.com.live.fragment.LivingUserFragment
import cardiac.live.com.live.view.dialog.LivGuardDialog
import cardiac.live.com.live.view.dialog.LiveAnchorGuardDialog
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider
import cardiac.live.com.userprofile.activity.UserRechargeActivity
import cardiac.live.testing.nextStartedActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveGuardTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /** A viewer opens the anchor's guard list, opens the guard page for the anchor; the page's success counts one guard more. */
    @Test
    fun guardsTheAnchor() {
        signIn()
        // Scripted before the room opens, so the list dialog receives this one guard, 守护者乙, on its
        // request.
        StandIn.answer("GET", "appapi/video/member/guard/list/r1/1/10", ok(JSONObject().put("list", JSONArray()
            .put(JSONObject().put("memberId", "g1").put("nickname", "守护者乙").put("roomRole", 1)))))
        val living = open<LivingActivity>("/live/now") { withString("room_obj_info", room(1) { put("isGuard", 1).put("guardTotalNum", 3) }.toString()) }
        // The guard icon is clicked only once the viewer fragment has its view.
        assertTrue(idleUntil { living.supportFragmentManager.fragments.any { it is LivingUserFragment && it.view != null } })

        living.findViewById<View>(R.id.mLiveGuardImage).performClick()
        val list = latestDialog() as LiveAnchorGuardDialog
        awaitSent("GET", "appapi/video/member/guard/list/r1/1/10")
        assertTrue(idleUntil { LiveTesting.shows(list.window!!.decorView, "守护者乙") })

        list.findViewById<View>(R.id.mLiveOpenGuard).performClick()
        val guard = latestDialog() as LivGuardDialog
        val page = guard.findViewById<WebView>(R.id.mLivGuardWebview)
        // The expected URL joins the web prefix with the anchor id a1 and the token t-m1, which
        // follow from room(1) and the sign-in above.
        assertEquals("${NetConstant.webPrefix}guard?id=a1&token=t-m1&hasandroid=1", shadowOf(page).lastLoadedUrl)

        val done = JSONArray().put(JSONObject().put("handlerName", "goApp").put("data", JSONObject().put("type", 10).toString()))
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/" + android.net.Uri.encode(done.toString()))
        assertTrue(idleUntil { !guard.isShowing })
        // The room JSON set guardTotalNum to 3; after the success message the count reads 3 + 1 =
        // 4 and stays visible.
        assertEquals("4", living.findViewById<TextView>(R.id.mLiveGuardCount).text.toString())
        assertEquals(View.VISIBLE, living.findViewById<View>(R.id.mLiveGuardCount).visibility)
    }

    /** The anchor's guard icon only lists the guards; the guard page other screens open (/liveService/showGuard) links to recharge. */
    @Test
    fun anchorListsGuardsAndThePageLinksToRecharge() {
        val living = LiveRooms.anchorRoom()
        living.findViewById<View>(R.id.mLiveGuardImage).performClick()
        val list = latestDialog() as LiveAnchorGuardDialog
        assertEquals(View.GONE, list.findViewById<View>(R.id.mLiveOpenGuard).visibility)
        list.dismiss()

        // Opens the guard page through the ARouter service for member m2, with an empty trailing
        // lambda.
        ARouter.getInstance().navigation(ILiveGuardProvider::class.java).showGuardDialog(living, "m2") {}
        val guard = latestDialog() as LivGuardDialog
        val page = guard.findViewById<WebView>(R.id.mLivGuardWebview)
        // Here the id is the m2 passed in, and the token is t-a1, from the user the anchor room
        // left signed in.
        assertEquals("${NetConstant.webPrefix}guard?id=m2&token=t-a1&hasandroid=1", shadowOf(page).lastLoadedUrl)
        val recharge = JSONArray().put(JSONObject().put("handlerName", "goApp").put("data", JSONObject().put("type", 2).toString()))
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/" + android.net.Uri.encode(recharge.toString()))
        assertEquals(UserRechargeActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        // Type 2 starts UserRechargeActivity and, unlike type 10, leaves the guard dialog showing.
        assertTrue(guard.isShowing)
    }
}
