/*
 * Drives BindPhoneDialog, opened over the activity that foreground() builds, through sending an
 * SMS code and binding the phone. Each test checks the requests that reach StandIn and the
 * dialog's state afterwards. codeSent builds and shows the dialog, sends a code and types it in,
 * so both bind tests start from there. The dialog's success callback writes into the bound field,
 * which stays null unless the dialog reports success. freshStart resets StandIn before each test,
 * so an answer set by one test does not carry into the next.
 */
package cardiac.live.com.login

import cardiac.live.testing.*
import android.widget.EditText
import cardiac.live.backend.StandIn
import cardiac.live.com.login.view.BindPhoneDialog
import cardiac.live.com.login.view.CountDownButton
import cardiac.live.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Bind a phone number to the account, as the account settings open it. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneTest {
    /**
     * Set through the dialog's mSuccessCall with the number it reports. JUnit makes a new instance
     * for each test method, so it starts null in every test.
     */
    private var bound: String? = null

    @Before
    fun setUp() {
        freshStart()
    }

    /**
     * Returns the dialog with phone and code typed in and the send-code request already observed.
     * This dialog sends type "2", where the login dialog in PhoneLoginTest sends "1".
     */
    private fun codeSent(): BindPhoneDialog {
        val dialog = BindPhoneDialog(foreground())
        dialog.mSuccessCall = { bound = it }
        dialog.show()
        dialog.findViewById<EditText>(R.id.mEditPhone).setText("13800138000")
        dialog.click(R.id.mSendAuthCode)
        val sms = awaitSent("POST", "appapi/system/sendsms/get/sendsms")
        assertEquals("13800138000", sms.getQueryParameter("phone"))
        assertEquals("2", sms.getQueryParameter("type"))
        // Polled with idleUntil because the countdown button need not disable in the same turn as
        // the click.
        assertTrue(idleUntil { !dialog.findViewById<CountDownButton>(R.id.mSendAuthCode).isEnabled })
        dialog.findViewById<EditText>(R.id.mEditCode).setText("2468")
        return dialog
    }

    @Test
    fun bindsThePhone() {
        val dialog = codeSent()
        dialog.click(R.id.mLogin)
        val bind = awaitSent("PUT", "appapi/member/account/binding/phone")
        assertEquals("13800138000", bind.getQueryParameter("phone"))
        assertEquals("2468", bind.getQueryParameter("authCode"))
        // The callback fires only after the PUT reply is handled, hence the polling; the dialog
        // closes on success.
        assertTrue(idleUntil { bound == "13800138000" })
        assertFalse(dialog.isShowing)
    }

    @Test
    fun refusedCodeShowsTheMessageAndKeepsTheButton() {
        // A status of 500 with a message makes the send fail, and that message text is what must
        // appear as the toast.
        StandIn.answer("POST", "appapi/system/sendsms/get/sendsms", """{"statusCode":500,"message":"发送太频繁"}""")
        val dialog = BindPhoneDialog(foreground())
        dialog.show()
        dialog.findViewById<EditText>(R.id.mEditPhone).setText("13800138000")
        dialog.click(R.id.mSendAuthCode)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "发送太频繁" })
        // No countdown starts on a refused send, so the button stays enabled for another try.
        assertTrue(dialog.findViewById<CountDownButton>(R.id.mSendAuthCode).isEnabled)
    }

    @Test
    fun refusedBindShowsTheMessageAndStays() {
        StandIn.answer("PUT", "appapi/member/account/binding/phone", """{"statusCode":500,"message":"验证码错误"}""")
        val dialog = codeSent()
        dialog.click(R.id.mLogin)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        assertTrue(dialog.isShowing)
        // A failed bind never reaches mSuccessCall, so bound keeps its initial null.
        assertEquals(null, bound)
    }
}
