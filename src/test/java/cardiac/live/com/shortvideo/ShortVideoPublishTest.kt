/*
 * Walks the short-video publish flow. A phone video is picked in the recorder, VideoPlayActivity
 * shows it with its cover-frame strip, and the publish form chooses a channel and a visibility
 * before sending the POST recorded by StandIn. Videos come from MediaLibrary rows, and frames and
 * duration come from ShadowMediaMetadataRetriever. Robolectric only records started intents, so
 * each next screen is built from the recorded intent and results are fed back through
 * receiveResult. setUp stores the location values that later appear in the published body, and the
 * other tests cover the form's refusals and a picked video file that holds no content.
 */
package cardiac.live.com.shortvideo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.awaitRequest
import cardiac.live.com.circle.descendants
import cardiac.live.com.circle.freshTest
import cardiac.live.com.circle.row
import cardiac.live.com.circle.rows
import cardiac.live.com.circle.sent
import cardiac.live.com.circle.shownText
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.shortvideo.activity.VideoPlayActivity
import cardiac.live.testing.app
import cardiac.live.testing.idleUntil
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import cardiac.live.testing.startNext
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Record (/shortvideo/startRecord), preview and choose a cover (/shortvideo/playVideo), publish (/shortvideo/publish). */
@RunWith(RobolectricTestRunner::class)
class ShortVideoPublishTest {
    private lateinit var media: MediaLibrary

    @Before
    fun setUp() {
        freshTest("me")
        // Both names are concatenated into location, giving "广东省深圳市", and the stored float becomes
        // latitude 22.5 in the body; the keys are spelled as the app reads them.
        getSharePrefrences().edit().putString("provinceName", "广东省").putString("cityName", "深圳市")
            .putFloat("locaion_latitude", 22.5f).commit()
        media = MediaLibrary.install()
    }

    /** A video on the phone as the gallery lists it. */
    private fun phoneVideo(id: Long, file: File) {
        // Uses MediaStore column names; the duration is 8000 ms, and the size is the file's real
        // length, which is 0 when the file was never written.
        media.video += mapOf("_id" to id, "title" to file.name, "_data" to file.path, "duration" to 8000, "_size" to file.length())
    }

    /** Picks the phone's video in the recorder. */
    private fun record(recorder: Activity, id: Long) {
        recorder.findViewById<View>(R.id.mRecordVideo).performClick()
        // Takes the recorded request for a result; the recorder must have asked with ACTION_PICK.
        val pick = shadowOf(recorder).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The URI ends in the row id, which MediaLibrary.query matches against _id.
        shadowOf(recorder).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/$id")))
    }

    /** Opens the screen the form starts for a result, acts on it and hands its result back. */
    @Suppress("UNCHECKED_CAST")
    private fun chooseIn(form: Activity, row: String, act: (Activity) -> Unit) {
        // Clicks the parent of the shown label, that is, the row that holds it.
        form.window.decorView.shownText(row)!!.let { (it.parent as View).performClick() }
        val request = shadowOf(form).nextStartedActivityForResult
        // The chooser is built from the class named in the request's component and given the
        // request's intent, so its extras reach it.
        val chooser = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent).setup().get()
        act(chooser)
        // The chooser must finish itself; its shadow's result code and intent are then handed to
        // the form under the original request intent.
        assertTrue(chooser.isFinishing)
        shadowOf(form).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
    }

    /** The publish button (the header says "发布" too). */
    private fun Activity.publishButton() = window.decorView.descendants().last { it.isShown && it is TextView && it.text.toString() == "发布" }

    @Test
    fun recordsPreviewsAndPublishes() {
        val clip = File(app.cacheDir, "clip.mp4").apply { writeText("the clip's bytes") }
        phoneVideo(7, clip)
        val recorder = openRoute("/shortvideo/startRecord")
        record(recorder, 7)

        // the recorder writes its own file from the picked video and hands it to the preview
        val preview = nextStartedActivity()!!
        assertEquals(VideoPlayActivity::class.java.name, preview.component!!.className)
        // The preview gets the recorder's own copy, not the gallery's file: it lies in sv_caches
        // and holds the same bytes.
        val recorded = File(preview.getStringExtra("video_path")!!)
        assertEquals("sv_caches", recorded.parentFile!!.name)
        assertEquals("the clip's bytes", recorded.readText())

        // the preview cuts the cover strip from the video's frames; the first frame is the cover
        ShadowMediaMetadataRetriever.addMetadata(recorded.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        for (i in 0 until 8) ShadowMediaMetadataRetriever.addFrame(recorded.path, i * 1000_000L, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888))
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, preview).setup().get()
        val strip = player.findViewById<GridView>(R.id.mFramePicListView)
        // Eight frames give eight strip cells; the first frame is taken as the cover.
        assertTrue(idleUntil { strip.adapter?.count == 8 })
        player.window.decorView.shownText("下一步")!!.performClick()
        val form = startNext()
        // The form receives the recorded path under video_local_url.
        assertEquals(recorded.path, form.intent.getStringExtra("video_local_url"))

        form.findViewById<EditText>(R.id.mPublishVideoEdit).setText("第一条视频")
        // Channel c2 is named "舞蹈", so choosing that name below is later sent as
        // dynamicVideoClassifyId=c2.
        StandIn.answer("GET", "appapi/dynamicVideo/listDynamicVideoClassifyInfo",
            ok(JSONArray().put(JSONObject().put("id", "c1").put("classifyName", "搞笑")).put(JSONObject().put("id", "c2").put("classifyName", "舞蹈"))))
        chooseIn(form, "选择频道") { channels ->
            assertTrue(idleUntil { channels.window.decorView.shownText("舞蹈") != null })
            (channels.window.decorView.shownText("舞蹈")!!.parent as View).performClick()
        }
        assertEquals("舞蹈", form.findViewById<TextView>(R.id.mPublishVideoChannel).text.toString())
        // Picks the second of the four visibility rows, which shows "好友可见" and is sent as
        // lookLimited=2.
        chooseIn(form, "谁可以看") { it.window.decorView.rows(R.id.mChooseAuthedRecycle, 4).row(1).performClick() }
        assertEquals("好友可见", form.findViewById<TextView>(R.id.mPublishVideoAuthedText).text.toString())

        // publish: the cover, then the video go to the upload stand-in, then the video is published
        StandIn.answer("GET", "appapi/qiniu/upload/video/token", ok(JSONObject().put("transcodingUrl", "video/transcoding/v1.mp4")
            .put("token", "standin-ak:standin-sign:eyJzY29wZSI6ICJsaXZlIiwgImRlYWRsaW5lIjogNDEwMjQ0NDgwMH0=")))
        // The publish button is looked up as the last shown "发布" text, because the header shows
        // the same word.
        form.publishButton().performClick()
        val publish = awaitRequest("POST", "appapi/dynamicVideo")
        // The query carries the chosen channel and visibility; the content, URLs and location go
        // in the JSON body.
        assertEquals("dynamicVideoClassifyId=c2&lookLimited=2", publish.getString("query"))
        val body = JSONObject(publish.getString("body"))
        assertEquals("第一条视频", body.getString("content"))
        // videoUrl is the transcodingUrl from the token answer, not the local path.
        assertEquals("video/transcoding/v1.mp4", body.getString("videoUrl"))
        // The cover URL must start with "video/me/img/", which includes "me", the name passed to
        // freshTest.
        assertTrue(body.getString("firstPageUrl"), body.getString("firstPageUrl").startsWith("video/me/img/"))
        assertEquals("广东省深圳市", body.getString("location"))
        assertEquals(22.5, body.getDouble("latitude"), 0.001)
        // publishing closes the recorder, the preview and the form
        assertTrue(idleUntil { form.isFinishing && player.isFinishing && recorder.isFinishing })
    }

    @Test
    fun formRefusesNoTextNoChannelAndNoCover() {
        val clip = File(app.cacheDir, "clip.mp4").apply { writeText("bytes") }
        // Opens the form directly with only a local path, so no cover was ever chosen.
        val form = openRoute("/shortvideo/publish") { withString("video_local_url", clip.path) }
        val publish = form.publishButton()

        publish.performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        // Text of only spaces and a newline is refused the same way as empty text.
        form.findViewById<EditText>(R.id.mPublishVideoEdit).setText("  \n ")
        publish.performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.mPublishVideoEdit).setText("hello")
        publish.performClick()
        assertEquals("请选择频道", ShadowToast.getTextOfLatestToast())

        // with a channel but no cover nothing is uploaded or published
        form.window.decorView.shownText("选择频道")!!.let { (it.parent as View).performClick() }
        val channel = shadowOf(form).nextStartedActivityForResult.intent
        // Delivers a channel result straight to the form, with channel_id and title, without
        // building the chooser.
        shadowOf(form).receiveResult(channel, Activity.RESULT_OK, Intent().putExtra("channel_id", "c1").putExtra("title", "搞笑"))
        publish.performClick()
        // Only lets the looper run for 500 ms; the result is ignored because the predicate is
        // never true.
        idleUntil(500) { false }
        // With no cover, neither the upload token nor the publish request may be sent.
        assertFalse(sent("GET", "appapi/qiniu/upload/video/token") || sent("POST", "appapi/dynamicVideo"))
    }

    @Test
    fun recorderRefusesAVideoWithoutContent() {
        // gone.mp4 is never written, so its row points at a path without content and a size of 0.
        phoneVideo(8, File(app.cacheDir, "gone.mp4"))
        val recorder = openRoute("/shortvideo/startRecord")
        record(recorder, 8)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "该文件没有视频信息！" })
        // generateSequence drains every recorded start until it reaches null, and none of them may
        // be the preview.
        assertFalse(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == VideoPlayActivity::class.java.name })
    }
}
