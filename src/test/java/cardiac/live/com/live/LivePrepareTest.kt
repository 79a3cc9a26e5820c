/*
 * Walks the prepare screen through to a live room. Categories come from StandIn, and a start tap
 * without a title shows a toast. Then the title, cover and category are set and the start POST is
 * checked. The cover is picked through Robolectric: a real PNG is written to the cache dir and
 * returned as the picker's result. The start reply is room(3), whose id then reaches
 * LivingActivity inside the room_obj_info extra.
 */
package cardiac.live.com.live

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import cardiac.live.backend.StandIn
import cardiac.live.com.live.LiveTesting.ok
import cardiac.live.com.live.LiveTesting.open
import cardiac.live.com.live.LiveTesting.room
import cardiac.live.com.live.LiveTesting.signIn
import cardiac.live.com.live.activity.LivePrepareActivity
import cardiac.live.com.live.activity.LivingActivity
import cardiac.live.testing.app
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.sent
import com.google.android.flexbox.FlexboxLayout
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
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LivePrepareTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /** Title, cover and category, then the room starts and the live screen opens with it; an empty title is refused. */
    @Test
    fun preparesAndStartsABroadcast() {
        signIn()
        StandIn.answer("GET", "appapi/video/classify/second", ok(JSONArray()
            .put(JSONObject().put("id", "c1").put("classifyName", "聊天")).put(JSONObject().put("id", "c2").put("classifyName", "唱歌"))))
        val prepare = open<LivePrepareActivity>("/live/prepare")
        val chips = prepare.findViewById<FlexboxLayout>(R.id.mPrepareChannel)
        // Two categories in the reply give two chips.
        assertTrue(idleUntil { chips.childCount == 2 })

        prepare.findViewById<android.view.View>(R.id.mPrepareLiveStart).performClick()
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())

        prepare.findViewById<EditText>(R.id.mPrepareTitle).setText("今晚聊聊天")
        val cover = File(app.cacheDir, "cover.png")
        // A 20×20 bitmap compressed to PNG gives the picker a real image file.
        cover.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        prepare.changeCover(prepare.findViewById(R.id.mPrepareCover))
        val pick = shadowOf(prepare).nextStartedActivityForResult
        // Delivers RESULT_OK with the file's Uri to the request changeCover started, as a picker
        // would.
        shadowOf(prepare).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cover)))
        // Clears the picker intent so that the next started activity the test reads is the live
        // screen.
        shadowOf(app).clearNextStartedActivities()
        // The second chip is category c2, which must be sent as videoClassifyId.
        chips.getChildAt(1).performClick()

        StandIn.answer("POST", "appapi/video/room/start", ok(room(3)))
        prepare.findViewById<android.view.View>(R.id.mPrepareLiveStart).performClick()
        val start = awaitSent("POST", "appapi/video/room/start")
        assertEquals("今晚聊聊天", start.getQueryParameter("roomName"))
        assertEquals("c2", start.getQueryParameter("videoClassifyId"))
        // The sent cover path only has to start with live/.
        assertTrue(start.getQueryParameter("coverImageUrl")!!.startsWith("live/"))
        assertTrue(idleUntil { LiveTesting.later(100); shadowOf(app).peekNextStartedActivity() != null })  // the room opens 1.5 s after the start
        val living = nextStartedActivity()!!
        assertEquals(LivingActivity::class.java.name, living.component!!.className)
        // The room JSON arrives as a string extra; the id r1 comes from the room(3) reply.
        assertEquals("r1", JSONObject(living.getStringExtra("room_obj_info")!!).getString("id"))
    }
}
