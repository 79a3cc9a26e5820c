package cardiac.live.com.circle

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.testing.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Publish a dynamic (/circle/publishInteraction): text, a photo, the place. */
@RunWith(RobolectricTestRunner::class)
class CirclePublishTest {

    @Before
    fun setUp() {
        freshTest("me")
        // The stored province and city, and the latitude and longitude under these exact keys, are
        // what the publish body is checked against.
        getSharePrefrences().edit().putString("provinceName", "广东省").putString("cityName", "深圳市")
            .putFloat("locaion_latitude", 22.5f).putFloat("locaion_longitude", 114f).commit()
    }

    @Test
    fun publishesTextPhotoAndPlace() {
        val activity = openRoute<Activity>("/circle/publishInteraction")
        val root = activity.root()
        val edit = root.findViewById<EditText>(R.id.mInteractionSendEdit)

        // an empty post is refused on the spot
        root.shownText("发布")!!.performClick()
        // An empty text sets an error on the edit box instead of sending.
        assertEquals("请输入内容", edit.error.toString())
        // The condition is never true, so this waits the full period, giving a stray POST time to
        // be recorded.
        idleUntil(300) { false }
        assertFalse(sent("POST", "appapi/dynamic/content"))

        edit.setText("first post")
        // pick one photo in the system picker
        val images = root.findViewById<ViewGroup>(R.id.mImageContainer)
        // The first child of the image container opens the picker, which is expected to ask for
        // ACTION_GET_CONTENT.
        images.getChildAt(0).findViewById<android.view.View>(R.id.mMainImage).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // An 8×8 PNG is written to the cache directory so the picker result points at a real image
        // file.
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker result is delivered as RESULT_OK with the file's URI as data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // After the pick, the container holds two children.
        assertTrue(idleUntil { images.childCount == 2 })

        root.shownText("发布")!!.performClick()
        val body = JSONObject(awaitRequest("POST", "appapi/dynamic/content").getString("body"))
        assertEquals("first post", body.getString("content"))
        // The location is the province followed by the city: 广东省 plus 深圳市.
        assertEquals("广东省深圳市", body.getString("location"))
        assertEquals(22.5, body.getDouble("latitude"), 0.001)
        val url = body.getJSONArray("dynamicAccessoryList").getJSONObject(0).getString("accessoryUrl")
        // The accessory URL is under circle/me/img/, where "me" is the id passed to freshTest.
        assertTrue(url, url.startsWith("circle/me/img/"))
        // A successful publish finishes the screen.
        assertTrue(idleUntil { activity.isFinishing })
    }

    @Test
    fun refusedPostKeepsTheDraftAndBackAsksFirst() {
        // Every publish POST is refused with "too often" until the reset below.
        StandIn.answer("POST", "appapi/dynamic/content", "{\"statusCode\":500,\"message\":\"too often\"}")
        val activity = openRoute<Activity>("/circle/publishInteraction")
        activity.root().findViewById<EditText>(R.id.mInteractionSendEdit).setText("again")

        activity.root().shownText("发布")!!.performClick()
        awaitRequest("POST", "appapi/dynamic/content")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "too often" })
        // The refusal keeps the screen, and so the draft, open.
        assertFalse(activity.isFinishing)
        // the refusal frees the button: a second tap sends again
        StandIn.reset()
        // With the refusing answer gone after the reset, this tap's POST succeeds and the screen
        // finishes.
        activity.root().shownText("发布")!!.performClick()
        awaitRequest("POST", "appapi/dynamic/content")
        assertTrue(idleUntil { activity.isFinishing })
    }

    @Test
    fun backLeavesOnlyAfterTheConfirm() {
        val activity = openRoute<Activity>("/circle/publishInteraction")
        // Back first opens the confirm hint instead of finishing.
        activity.onBackPressed()
        val hint = latestDialog()
        assertEquals("您确定要退出吗?", hint.findViewById<android.widget.TextView>(R.id.mCommonHintContent).text.toString())
        assertFalse(activity.isFinishing)
        // Only the confirm button finishes the activity.
        hint.findViewById<android.view.View>(R.id.mCommonHintConfirm).performClick()
        assertTrue(activity.isFinishing)
    }
}
