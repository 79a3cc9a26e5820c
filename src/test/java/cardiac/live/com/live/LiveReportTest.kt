/*
 * Checks the user report screen opened by its route. The test signs in and fills the target id and
 * the reason. It then submits twice, each time against a different registered reply: first a
 * refusal with statusCode 500, then a success built by LiveTesting.ok(null). The first submit must
 * leave the screen open, and the second must close it.
 */
package cardiac.live.com.live

import android.widget.EditText
import cardiac.live.backend.StandIn
import cardiac.live.com.live.LiveTesting.signIn
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.openRoute
import com.ui_componet.search_editext.CustomSearchEdit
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
class LiveReportTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /** The report screen reports through the live service (/liveService/netProvider); a refusal shows the server's word and keeps the screen. */
    @Test
    fun reportsAUserThroughTheLiveService() {
        signIn()
        val screen = openRoute("/userinfo/report")
        screen.findViewById<CustomSearchEdit>(R.id.mUserReportSearch).setText("100002")
        screen.findViewById<EditText>(R.id.mUserReportEdit).setText("骚扰")

        // A refusal reply whose message is expected verbatim as the toast.
        StandIn.answer("POST", "appapi/member/operate/report", """{"statusCode":500,"message":"今天已举报过"}""")
        screen.findViewById<android.view.View>(R.id.mUserReportSubmit).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "今天已举报过" })
        assertFalse(screen.isFinishing)

        // ok(null) gives statusCode 200 with a null data field; the success path needs nothing
        // more.
        StandIn.answer("POST", "appapi/member/operate/report", LiveTesting.ok(null))
        screen.findViewById<android.view.View>(R.id.mUserReportSubmit).performClick()
        val report = awaitSent("POST", "appapi/member/operate/report")
        // type 1 is what this screen sends for a user report; id and content come straight from
        // the two fields.
        assertEquals("1", report.getQueryParameter("type"))
        assertEquals("100002", report.getQueryParameter("id"))
        assertEquals("骚扰", report.getQueryParameter("content"))
        // Both conditions are checked in one wait, so the toast and the closing screen must hold
        // together.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "已成功举报" && screen.isFinishing })
    }
}
