/*
 * Starts from preferences that mark user u1 as logged in, then posts LogoutImEvent and follows the
 * whole result: a hint dialog, cleared credentials, bus events, the login choice screen and a
 * tourist IM login. Events registers on the bus in setUp and unregisters in tearDown, so only
 * events posted during the test are recorded.
 */
package cardiac.live.com.login

import cardiac.live.testing.*
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.login.activity.LoginTypeActivity
import cardiac.live.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import cardiac.live.com.baseconfig.R as BaseR

/** A logged-in user whose session the server ends is logged out of the app and IM. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val events = Events()

    @Before
    fun setUp() {
        freshStart()
        // commit writes synchronously, so the values are in place before foreground() starts the
        // activity.
        getSharePrefrences().edit().putString("id", "u1").putString("token", "tk-u1")
            .putString("easemobName", "im_u1").putInt("hasVip", 1).commit()
        events.register()
    }

    @After
    fun tearDown() = events.unregister()

    @Test
    fun sessionEndLogsOutAndOpensTheLoginChoice() {
        // Answer for the tourist account request that follows the logout; its data supplies the
        // ids checked at the end.
        StandIn.answer("POST", "appapi/tourist/easemob/account",
            """{"statusCode":200,"data":{"id":"t1","easemobId":"tourist_t1","easemobPassword":"p"}}""")
        foreground()
        BusUtil.postEvent(LoginEvent.LogoutImEvent())
        val hint = latestDialog()
        assertEquals("登录已失效，请重新登录", hint.findViewById<TextView>(BaseR.id.mContent).text.toString())
        // The credential and event checks below run only after the hint's button is pressed.
        hint.click(BaseR.id.mBtn)

        assertEquals("", pref("token"))
        assertEquals("", pref("id"))
        // hasVip goes from the stored 1 to 2; reading it with a default of 0 makes a missing key
        // fail the check.
        assertEquals(2, getSharePrefrences().getInt("hasVip", 0))
        assertFalse(events.all<LoginStatusEvent>().single().isLogin)
        assertEquals("u1", events.all<CommonEvent.UnRegistePushAliasEvent>().single().userId)
        // startNext returns the next activity the app started, which must be the login choice
        // screen.
        assertTrue(startNext() is LoginTypeActivity)
        // IM logged out: then the guest gets a tourist IM account and logs in with it
        assertTrue(idleUntil { events.all<CommonEvent.CreateTouristIdEvent>().isNotEmpty() })
        awaitSent("POST", "appapi/tourist/easemob/account")
        assertTrue(idleUntil { events.all<CommonEvent.ImLoginSuccess>().isNotEmpty() })
        // Both tourist values come from the data of the answer set at the start of this test.
        assertEquals("t1", pref("tourist_id"))
        assertEquals("tourist_t1", pref("tourist_im_account"))
    }
}
