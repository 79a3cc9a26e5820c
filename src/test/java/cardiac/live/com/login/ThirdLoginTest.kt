/*
 * Opens the login choice dialog by posting LoginNowEvent over a foreground activity, then logs in
 * with the WeChat option. The system property umeng.auth.WEIXIN holds the sign-in result that the
 * authorization step returns. When the property is absent, as in cancelledSignInSendsNothing, no
 * third-party request goes out. tearDown clears the property so one test's sign-in result cannot
 * reach the next.
 */
package cardiac.live.com.login

import cardiac.live.testing.*
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.login.view.LoginTypeDialog
import cardiac.live.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A guest asked to log in picks WeChat in the login choice; the sign-in stand-in answers. */
@RunWith(RobolectricTestRunner::class)
class ThirdLoginTest {
    private val events = Events()

    @Before
    fun setUp() {
        freshStart()
        events.register()
    }

    @After
    fun tearDown() {
        events.unregister()
        System.clearProperty("umeng.auth.WEIXIN")
    }

    /** A login-only item posts LoginNowEvent; the app answers with the login choice on the foreground screen. */
    private fun loginChoice(): LoginTypeDialog {
        foreground()
        BusUtil.postEvent(LoginEvent.LoginNowEvent())
        return latestDialog() as LoginTypeDialog
    }

    @Test
    fun weChatLoginSavesTheUser() {
        // The unionid, name and iconurl fields come back as registerId, nickname and headimgurl in
        // the request.
        System.setProperty("umeng.auth.WEIXIN", """{"unionid":"wx-u1","name":"Lin","iconurl":"https://img.example/lin.png"}""")
        StandIn.answer("POST", "appapi/login/auth/third/party", USER_JSON)
        val dialog = loginChoice()
        dialog.click(R.id.mLoginTypeWx)

        val login = awaitSent("POST", "appapi/login/auth/third/party")
        assertEquals("wx-u1", login.getQueryParameter("registerId"))
        assertEquals("Lin", login.getQueryParameter("nickname"))
        assertEquals("https://img.example/lin.png", login.getQueryParameter("headimgurl"))
        // Third-party login sends loginType "2", where phone login sends "1".
        assertEquals("2", login.getQueryParameter("loginType"))
        assertTrue(idleUntil { events.all<CommonEvent.ImLoginSuccess>().isNotEmpty() })
        assertEquals("tk-u1", pref("token"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelledSignInSendsNothing() {
        val dialog = loginChoice()
        dialog.click(R.id.mLoginTypeWx)
        // The 300 ms idle gives a late request time to be recorded before the check that none was
        // sent.
        idleUntil(300) { false }
        assertTrue(sent("POST", "appapi/login/auth/third/party").isEmpty())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun loginNeedsTheTermsAgreed() {
        System.setProperty("umeng.auth.WEIXIN", """{"unionid":"wx-u1","name":"Lin"}""")
        val dialog = loginChoice()
        // Tapping mLoginTypeHint turns the agreement off, since the other tests log in without
        // tapping it; the WeChat tap is then refused with a toast.
        dialog.click(R.id.mLoginTypeHint)
        dialog.click(R.id.mLoginTypeWx)
        assertEquals("请同意用户注册和隐私协议", ShadowToast.getTextOfLatestToast())
        idleUntil(300) { false }
        assertTrue(sent("POST", "appapi/login/auth/third/party").isEmpty())
    }
}
