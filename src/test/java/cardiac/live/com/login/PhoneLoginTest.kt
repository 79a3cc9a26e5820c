/*
 * Logs in with a phone number and an SMS code through LoginPopupDialog on the /login/loginType
 * screen. The tests check the requests StandIn receives, what lands in preferences, bus events,
 * the toast and the LitePal store. codeSent takes the success test past the send-code step and
 * stores the opened screen in the lateinit field. The second test opens the screen itself and
 * checks the input errors that keep a login request from being sent.
 */
package cardiac.live.com.login

import cardiac.live.testing.*
import android.widget.EditText
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.login.view.CountDownButton
import cardiac.live.com.login.view.LoginPopupDialog
import cardiac.live.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Phone number + SMS code login from the login choice screen. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private val events = Events()
    /**
     * Set by codeSent or by a test that opens the route itself; reading it before that throws.
     */
    private lateinit var screen: android.app.Activity

    @Before
    fun setUp() {
        freshStart()
        events.register()
    }

    @After
    fun tearDown() = events.unregister()

    /** Opens /login/loginType, taps phone login and sends a code for the number. */
    private fun codeSent(): LoginPopupDialog {
        screen = openRoute("/login/loginType")
        screen.findViewById<TextView>(R.id.mLoginTypePhone).performClick()
        val dialog = latestDialog() as LoginPopupDialog
        dialog.findViewById<EditText>(R.id.mEditPhone).setText("13800138000")
        dialog.click(R.id.mSendAuthCode)
        val sms = awaitSent("POST", "appapi/system/sendsms/get/sendsms")
        assertEquals("13800138000", sms.getQueryParameter("phone"))
        assertEquals("1", sms.getQueryParameter("type"))
        // The login button enables only after a code has been sent.
        assertTrue(idleUntil { dialog.findViewById<TextView>(R.id.mLogin).isEnabled })
        return dialog
    }

    @Test
    fun phoneLoginSavesTheUserAndLogsInToIm() {
        val dialog = codeSent()
        val countDown = dialog.findViewById<CountDownButton>(R.id.mSendAuthCode)
        assertFalse(countDown.isEnabled)
        // The countdown starts at 60 seconds and shows "60s" right after sending.
        assertEquals("60s", countDown.text.toString())

        // Registered after the code is sent and before the login tap, and it answers only the
        // authsms path.
        StandIn.answer("POST", "appapi/login/authsms", USER_JSON)
        dialog.findViewById<EditText>(R.id.mEditCode).setText("2468")
        dialog.click(R.id.mLogin)

        val login = awaitSent("POST", "appapi/login/authsms")
        assertEquals("2468", login.getQueryParameter("authCode"))
        assertEquals("13800138000", login.getQueryParameter("phone"))
        // Waiting for ImLoginSuccess lets the asynchronous login chain finish before the stored
        // values are read.
        assertTrue(idleUntil { events.all<CommonEvent.ImLoginSuccess>().isNotEmpty() })
        assertEquals("tk-u1", pref("token"))
        assertEquals("im_u1", pref("easemobName"))
        assertTrue(events.all<LoginStatusEvent>().single().isLogin)
        assertFalse(dialog.isShowing)
        // A successful login finishes the choice screen as well as closing the dialog.
        assertTrue(screen.isFinishing)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // The user row is written into LitePal with the id and nickname from USER_JSON, and it may
        // land after the other checks, hence the polling.
        assertTrue(idleUntil { LitePal.findAll(ImBasicInfo::class.java).any { it.userId == "u1" && it.nickName == "Lin" } })
    }

    @Test
    fun emptyPhoneOrCodeIsRefused() {
        screen = openRoute("/login/loginType")
        screen.findViewById<TextView>(R.id.mLoginTypePhone).performClick()
        val dialog = latestDialog() as LoginPopupDialog
        // With no number typed, sending a code only shows the please_type_phone toast, and the
        // login button stays disabled.
        dialog.click(R.id.mSendAuthCode)
        assertEquals(app.getString(R.string.please_type_phone), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.findViewById<TextView>(R.id.mLogin).isEnabled)

        dialog.findViewById<EditText>(R.id.mEditPhone).setText("13800138000")
        dialog.click(R.id.mSendAuthCode)
        assertTrue(idleUntil { dialog.findViewById<TextView>(R.id.mLogin).isEnabled })
        // Logging in with an empty code puts an error on the code field.
        dialog.click(R.id.mLogin)
        assertEquals("请输入验证码", dialog.findViewById<EditText>(R.id.mEditCode).error.toString())

        // Ten digits: the length check fails even though a code is filled in, and the error lands
        // on the phone field.
        dialog.findViewById<EditText>(R.id.mEditPhone).setText("1380013800")
        dialog.findViewById<EditText>(R.id.mEditCode).setText("2468")
        dialog.click(R.id.mLogin)
        assertEquals("请输入11位的手机号码", dialog.findViewById<EditText>(R.id.mEditPhone).error.toString())
        // Runs the looper for 300 ms with a condition that never holds, so any stray request has
        // time to be recorded before the check that none was sent.
        idleUntil(300) { false }
        assertTrue(sent("POST", "appapi/login/authsms").isEmpty())
    }
}
