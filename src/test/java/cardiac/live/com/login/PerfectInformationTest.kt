/*
 * Walks a new user from the phone login dialog, through a login answer with status 415, onto
 * PerfectInformationActivity. The test then fills in avatar, nickname, gender and birthday and
 * submits. The 415 answer is registered after the send-code step and before the login tap. The
 * saveRegister answer carries USER_JSON, whose token must end up in preferences. BirthdayPicker
 * replaces the screen's mUserProvider, so tapping the birthday field returns a fixed time at once
 * and no dialog appears. NATIVE graphics mode lets the test encode a real PNG for the avatar.
 */
package cardiac.live.com.login

import cardiac.live.testing.*
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.UserAwardBean
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.login.activity.PerfectInformationActivity
import cardiac.live.com.login.view.LoginPopupDialog
import cardiac.live.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.math.BigDecimal
import cardiac.live.com.baseconfig.R as BaseR

/** A new user: a 415 login answer leads to the profile screen, which saves the profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PerfectInformationTest {

    @Before
    fun setUp() {
        freshStart()
    }

    /** Stands in for the user-profile module's birthday picker (that module is not in this build): picks 2000-01-02. */
    private class BirthdayPicker : IUserServiceProvider {
        /**
         * The other members are empty and never call their callbacks.
         */
        override fun init(context: Context?) {}
        override fun getMemberInfo(userId: String?, success: (data: MineMemberInfoBean.DataBean?) -> Unit, error: (msg: String?) -> Unit) {}
        override fun getWalletValue(success: (data: BigDecimal) -> Unit, error: (msg: String) -> Unit) {}
        override fun getUserAward(userId: String?, success: (data: List<UserAwardBean.DataBean>?) -> Unit, error: (msg: String?) -> Unit) {}
        /**
         * Calls result synchronously. GregorianCalendar counts months from 0, so this gives the
         * second day of the first month at midnight, which the save request sends as its birthday
         * string.
         */
        override fun showBirthDialog(activity: BaseActivity<*>?, initMillion: Long?, result: (timestamp: Long) -> Unit) {
            result(java.util.GregorianCalendar(2000, 0, 2).timeInMillis)
        }
    }

    @Test
    fun newUserCompletesTheProfile() {
        val screen = openRoute("/login/loginType")
        screen.findViewById<TextView>(R.id.mLoginTypePhone).performClick()
        val login = latestDialog() as LoginPopupDialog
        login.findViewById<EditText>(R.id.mEditPhone).setText("13800138000")
        login.click(R.id.mSendAuthCode)
        // The login button enables once a code has been requested, so the test waits on that.
        assertTrue(idleUntil { login.findViewById<TextView>(R.id.mLogin).isEnabled })
        StandIn.answer("POST", "appapi/login/authsms", """{"statusCode":415,"message":"请完善资料"}""")
        login.findViewById<EditText>(R.id.mEditCode).setText("2468")
        login.click(R.id.mLogin)

        val profile = startNext() as PerfectInformationActivity
        // A 415 answer stores no session, so there is no token yet.
        assertEquals(null, pref("token"))
        profile.mUserProvider = BirthdayPicker()
        // the avatar: a picture picked in the system picker, then uploaded
        val picture = File(app.cacheDir, "avatar.png")
        // Writes a 40 by 40 PNG into the cache directory so that the picker result can point at a
        // real file URI.
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        profile.findViewById<android.view.View>(R.id.layout_head).performClick()
        // Tapping the avatar area starts an activity for a result; receiveResult delivers the file
        // URI as if the user had chosen that picture.
        val pick = shadowOf(profile).nextStartedActivityForResult
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The test takes mLayoutHead going GONE as the sign that the picture was accepted.
        assertTrue(idleUntil { profile.findViewById<android.view.View>(R.id.mLayoutHead).visibility == android.view.View.GONE })

        profile.findViewById<EditText>(R.id.mEtName).setText("Lin")
        profile.findViewById<TextView>(R.id.mTvGender).performClick()
        // Gender goes through two dialogs in turn: a hint confirmed with mCommonHintConfirm, then
        // the next latest dialog confirmed with mConfirm.
        latestDialog().click(BaseR.id.mCommonHintConfirm)
        latestDialog().click(BaseR.id.mConfirm)
        profile.findViewById<TextView>(R.id.mTvBirthday).performClick()
        assertEquals("男", profile.findViewById<TextView>(R.id.mTvGender).text.toString())

        StandIn.answer("POST", "appapi/login/saveRegister", USER_JSON)
        profile.findViewById<TextView>(R.id.mBtnSumbit).performClick()
        val save = awaitSent("POST", "appapi/login/saveRegister")
        assertEquals("Lin", save.getQueryParameter("nickname"))
        // The field shows "男", and the request sends gender "1".
        assertEquals("1", save.getQueryParameter("gender"))
        assertEquals("2000-01-02 00:00:00", save.getQueryParameter("birthday"))
        // Phone login sends loginType "1"; the third-party login in ThirdLoginTest sends "2".
        assertEquals("1", save.getQueryParameter("loginType"))
        assertEquals("13800138000", save.getQueryParameter("registerId"))
        // The avatar URL comes from the upload, so only its prefix is fixed.
        assertTrue(save.getQueryParameter("headPortraitUrl")!!.startsWith("userprofile/"))
        // The token from USER_JSON is stored once the reply is handled, hence the wait.
        assertTrue(idleUntil { pref("token") == "tk-u1" })
        assertEquals("资料完善成功", latestDialog().findViewById<TextView>(BaseR.id.mContent).text.toString())
    }
}
