/*
 * Drives the skill-attestation and anchor-verification screens under Robolectric against canned
 * backend answers, checking what the screens show and which requests they send. Each test
 * registers answers with answer(), opens a route, then acts on views. Because loading runs
 * asynchronously, it waits with idleUntil, awaitSent, waitText or waitToast. setUp's freshTest()
 * clears earlier answers and recorded requests and logs in member "me", so answers must be
 * registered after it and before the screen that reads them opens.
 */
package cardiac.live.com.userprofile

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.testing.Events
import cardiac.live.testing.awaitSent
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import cardiac.live.testing.startNext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Attest a skill (price floor of the chosen service time), real-name / anchor verification. */
@RunWith(RobolectricTestRunner::class)
class SkillVerifyTest {

    /**
     * Runs before each test, so requests recorded by one test can never satisfy awaitSent or sent
     * in the next.
     */
    @Before
    fun setUp() = freshTest()

    @Test
    fun attestsANewSkillAboveItsPriceFloor() {
        // The list answer holds one server skill, d1 with state 0, yet the screen is asserted to
        // show three rows: two fixed rows come ahead of it.
        answer("GET", "appapi/member/skill/authentication/list", list(obj("id" to "d1", "detailsName" to "唱歌", "state" to 0)))
        answer("GET", "appapi/male/god", obj("state" to 0))
        answer("GET", "appapi/info/me/detail", obj("id" to "me", "realNameAuthentication" to 1))
        val skills = openRoute("/userinfo/willRerifySkills")
        val rows = skills.window.decorView.descendants().filterIsInstance<RecyclerView>().first()
        // Calling requestLayout inside the condition lays the RecyclerView out again on each poll,
        // so childCount can rise once the list data arrives.
        assertTrue(idleUntil { rows.requestLayout(); rows.childCount == 3 })
        val names = (0 until 3).map { rows.getChildAt(it).findViewById<TextView>(R.id.mVerifySkillName).text.toString() }
        assertEquals(listOf("男神认证", "1V1认证", "唱歌"), names)
        assertEquals("审核通过", rows.getChildAt(1).findViewById<TextView>(R.id.mVerifySkillStatus).text.toString())

        // Registered before the click because the form asks for skill detail as soon as it starts.
        // The single service time t30 carries bottomPrice 10, which is the floor checked below.
        answer("GET", "appapi/member/skill/detail", obj("detailsName" to "唱歌", "promptMessage" to "请认真填写",
            "msdcList" to list(obj("id" to "t30", "name" to "30分钟", "bottomPrice" to 10, "units" to 1, "quantity" to 30))))
        rows.getChildAt(2).findViewById<TextView>(R.id.mVerifySkillButton).performClick()
        val form = startNext()
        // The form must ask for the clicked row's id, d1, as skillDetailsId.
        assertEquals("d1", awaitSent("GET", "appapi/member/skill/detail").getQueryParameter("skillDetailsId"))
        waitText(form, R.id.mAuthHint, "请认真填写")

        // Opens the service-time picker; confirming without changing it takes t30, the only entry.
        form.click(R.id.mVerifyChooseServiceTime)
        latestDialog().click(R.id.mConfirm)
        form.findViewById<EditText>(R.id.mVerifyServicePrice).setText("5")
        form.findViewById<EditText>(R.id.mSkillContentEdit).setText("专业歌手")
        form.click(R.id.mVerifySubmit)
        // A price of 5 is under the floor of 10, so the submit is refused with this toast rather
        // than a POST.
        waitToast("最低价不能低于10心动币")

        // Events are registered only now, so the refresh event checked at the end can come only
        // from the successful submit.
        val events = Events().register()
        form.findViewById<EditText>(R.id.mVerifyServicePrice).setText("20")
        form.click(R.id.mVerifySubmit)
        // request waits for the last POST to that path. Its body field is JSON text holding the
        // form's price, the chosen time id and the description.
        val body = JSONObject(request("POST", "appapi/member/skill/authentication").getString("body"))
        assertEquals(20, body.getInt("price"))
        assertEquals("t30", body.getString("skillDetailsCategoryId"))
        assertEquals("专业歌手", body.getString("presentation"))
        // A successful submit must both post RefreshSkillsEvent and finish the form; polling both
        // conditions together covers either order.
        assertTrue(idleUntil { events.all<UserprofileEvent.RefreshSkillsEvent>().isNotEmpty() && form.isFinishing })
        events.unregister()
    }

    @Test
    fun anchorVerificationNeedsNameAndIdNumber() {
        val screen = openRoute("/userinfo/verify")
        screen.click(R.id.mApplyVerify)
        // The condition never holds, so this only spends its 300 allowance, giving a wrongly sent
        // audit time to appear before the emptiness check.
        idleUntil(300) { false }
        assertTrue(sent("POST", "appapi/member/authentication/audit").isEmpty())

        screen.findViewById<EditText>(R.id.mNameEdit).setText("林一")
        screen.findViewById<EditText>(R.id.mIdNumberEdit).setText("330106200001010011")
        screen.click(R.id.mApplyVerify)
        // The name and id number travel as the query parameters name and idCard.
        val audit = awaitSent("POST", "appapi/member/authentication/audit")
        assertEquals("林一", audit.getQueryParameter("name"))
        assertEquals("330106200001010011", audit.getQueryParameter("idCard"))
        // On success the screen shows the already_finish_verify string, then closes.
        waitToast(screen.getString(R.string.already_finish_verify))
        assertTrue(idleUntil { screen.isFinishing })
    }
}
