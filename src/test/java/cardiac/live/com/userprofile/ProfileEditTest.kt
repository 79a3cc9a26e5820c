/*
 * Tests for the profile editor and another member's detail list. setUp answers my own detail and
 * an empty photo list, which the editor loads on open. Saved values are read back from the
 * recorded request body after URL decoding. The editor's rows then refresh from the answers. Each
 * test drives a child screen or dialog and checks both the form sent and the editor's updated
 * view.
 */
package cardiac.live.com.userprofile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.openRoute
import cardiac.live.testing.startNext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URLDecoder

/** Edit my profile (text, hobbies, avatar upload, gender / location rows), another member's full data. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    /**
     * Default profile fields for "me". Extra pairs come after them in the argument list.
     */
    private fun me(vararg extra: Pair<String, Any?>) = obj("id" to "me", "nickname" to "Lin", "gender" to 2, "birthday" to 946684800000L,
        "currentCity" to "杭州市", "homeProvince" to "浙江省", "homeCity" to "杭州市", "homeCounty" to "西湖区", "occupation" to "设计", *extra)

    @Before
    fun setUp() {
        freshTest()
        answer("GET", "appapi/info/me/detail", me())
        answer("GET", "appapi/info/image/photo/list", list())
    }

    /**
     * Reads the recorded request body for the method and path and URL-decodes it, so Chinese text
     * and * compare as typed.
     */
    private fun form(method: String, path: String): String = URLDecoder.decode(request(method, path).getString("body"), "UTF-8")

    /**
     * Clicks the first TextView whose text is exactly the given text, which is how the save action
     * is reached.
     */
    private fun Activity.rightText(text: String) = window.decorView.descendants().first { it is TextView && it.text == text }.performClick()

    @Test
    fun editsNicknameAndHobbies() {
        val editor = openRoute("/userinfo/edit")
        waitText(editor, R.id.mProfileEditName, "Lin")
        // The location row joins the home province, city and county with spaces; currentCity is
        // not part of it.
        assertEquals("浙江省 杭州市 西湖区", editor.text(R.id.mProfileEditLocation))

        editor.click(R.id.mProfileEditName)
        val nickname = startNext()
        nickname.findViewById<EditText>(R.id.mProfileEditText).setText("Lin12345")
        nickname.rightText("保存")
        // Typed as Lin12345, the nickname reaches the form as Lin***. The editor then shows that
        // same masked value.
        assertEquals("nickName=Lin***", form("PUT", "appapi/info/update/member/info"))
        waitText(editor, R.id.mProfileEditName, "Lin***")

        answer("GET", "appapi/specialty/info/specialty/classify/list", list(
            obj("specialtyClassifyId" to "h1", "specialtyClassifyName" to "游泳"), obj("specialtyClassifyId" to "h2", "specialtyClassifyName" to "唱歌")))
        editor.click(R.id.mPersonalEditBtnSelfdomTips)
        val hobbies = startNext()
        val rows = hobbies.window.decorView.descendants().filterIsInstance<RecyclerView>().first()
        assertTrue(idleUntil { rows.requestLayout(); rows.childCount == 2 })
        // Only the second hobby, h2, is selected, so the save sends SpecialtyClassifyIds=h2 alone.
        rows.getChildAt(1).performClick()
        hobbies.rightText("保存")
        assertEquals("SpecialtyClassifyIds=h2", request("POST", "appapi/specialty/info/save/member/specialty").getString("query"))
        // After saving, the hobby flow layout on the editor becomes visible.
        assertTrue(idleUntil { editor.findViewById<android.view.View>(R.id.mPersonalEditFlowlayoutSelfdomTips).visibility == android.view.View.VISIBLE })
    }

    @Test
    fun uploadsTheAvatarAndSavesGender() {
        val editor = openRoute("/userinfo/edit")
        waitText(editor, R.id.mProfileEditName, "Lin")
        editor.click(R.id.mProfileEditAvatar)
        // The avatar click starts an activity for a result. The test answers that same intent with
        // a file URI.
        val pick = shadowOf(editor).nextStartedActivityForResult
        val photo = File(editor.cacheDir, "face.png")
        // This writes an 8 by 8 PNG into the cache so the pick result points at a real file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val saved = form("PUT", "appapi/info/update/member/info")
        // The uploaded path starts with userprofile/me/img/, holding the member id, and keeps the
        // .png extension.
        assertTrue(saved, saved.startsWith("headPortraitUrl=userprofile/me/img/") && saved.endsWith(".png"))

        editor.click(R.id.mProfileEditGender)
        // The gender dialog is confirmed without a change, so gender 2 from the fixture is sent.
        latestDialog().click(R.id.mConfirm)
        assertTrue(idleUntil { form("PUT", "appapi/info/update/member/info") == "gender=2" })
    }

    @Test
    fun showsAnotherMembersFullData() {
        // labels is a comma-joined string. The birthday timestamp must show as 摩羯座 in the rows.
        answer("GET", "appapi/info/other/detail/{id}", obj("id" to "m2", "nickname" to "Ann", "gender" to 2, "birthday" to 946684800000L,
            "currentCity" to "深圳市", "occupation" to "教师", "labels" to "温柔,爱笑"))
        val screen = openRoute("/userinfo/otherDetail") { withString("userId", "m2") }
        val rows = screen.findViewById<RecyclerView>(R.id.listview)
        // The test waits for at least 6 laid-out rows before collecting their texts.
        assertTrue(idleUntil { rows.requestLayout(); rows.childCount >= 6 })
        val texts = rows.descendants().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Ann", "摩羯座", "深圳市", "职业", "教师")))
    }
}
