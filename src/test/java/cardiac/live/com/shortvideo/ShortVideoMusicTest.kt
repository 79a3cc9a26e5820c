/*
 * Drives the recorder's music library dialog against StandIn. Canned category, music and file
 * answers are registered, the dialog is opened from the recorder's music button, and each step is
 * checked either on the dialog's views or on the requests StandIn recorded. Downloading needs the
 * downloader's service bound and writes into the music root directory. A chosen song's id has to
 * reach both the use request and the preview intent. The last test covers a song already on disk
 * whose use the server refuses.
 */
package cardiac.live.com.shortvideo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.awaitRequest
import cardiac.live.com.circle.freshTest
import cardiac.live.com.circle.row
import cardiac.live.com.circle.rows
import cardiac.live.com.circle.textOf
import cardiac.live.com.livecardiacandroid.config.getMusicRootDirecoty
import cardiac.live.com.livecardiacandroid.utils.Md5Util
import cardiac.live.com.shortvideo.view.dialog.ShortVideoMusicDialog
import cardiac.live.testing.idleUntil
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import com.binding.newbindview.BindListContentView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Pick background music (IShortVideoEditProvider.showMusicDialog): categories, search, download, choose. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoMusicTest {

    @Before
    fun setUp() {
        freshTest("me")
        media = MediaLibrary.install()
        bindDownloadService()
    }

    /**
     * Assigned in setUp; reading it before setUp has run throws, as with any lateinit.
     */
    private lateinit var media: MediaLibrary

    /** Opens the recorder's music library. */
    private fun openLibrary(recorder: FragmentActivity): ShortVideoMusicDialog {
        // The click adds the dialog fragment asynchronously, so it has to be searched for
        // afterwards rather than returned by the click.
        recorder.findViewById<View>(R.id.mRecordMusic).performClick()
        var dialog: ShortVideoMusicDialog? = null
        // The predicate stores the first ShortVideoMusicDialog in dialog as a side effect and only
        // turns true once that fragment has inflated its view.
        assertTrue(idleUntil { recorder.supportFragmentManager.fragments.filterIsInstance<ShortVideoMusicDialog>().firstOrNull()?.also { dialog = it }?.view != null })
        // This line runs only after idleUntil returned true, so dialog has been assigned.
        return dialog!!
    }

    /**
     * Builds one music row as the list endpoint returns it; the author is derived from the id, so
     * music("m1", …) gives musicAuthor "a-m1".
     */
    private fun music(id: String, name: String, url: String) = JSONObject().put("musicBasicId", id).put("musicName", name)
        .put("musicAuthor", "a-$id").put("fullMusicUrl", url).put("collectionState", 2).put("musicLabel", 1)

    private fun category(id: String, name: String) = JSONObject().put("musicBasicClassifyId", id).put("classifyName", name)

    /** The queries the music list was asked with, in order. */
    private fun musicQueries() = StandIn.requests().filter { it.getString("path") == "appapi/music/list/musicinfo/1/10" }.map { it.getString("query") }

    @Test
    fun findsDownloadsAndChoosesMusic() {
        // The cardiac.live.backend system property supplies the backend base address, so the
        // download of this URL is answered by the "music/m1.mp3" entry two lines below.
        val url = System.getProperty("cardiac.live.backend") + "music/m1.mp3"
        // The answer is registered under the templated path, but awaitRequest below waits on the
        // concrete path "…/1/10", so the recorded request carries filled-in page numbers.
        StandIn.answer("GET", "appapi/music/list/music/classifyinfo/{pageNo}/{pageSize}", list(category("k1", "抒情"), category("k2", "摇滚")))
        StandIn.answer("GET", "appapi/music/list/musicinfo/{pageNo}/{pageSize}", list(music("m1", "晴天", url)))
        StandIn.answer("GET", "music/m1.mp3", "the song's bytes")
        val recorder = openRoute("/shortvideo/startRecord") as FragmentActivity
        val dialog = openLibrary(recorder)
        val library = dialog.dialog!!.window!!.decorView

        // the recommended page: categories and music
        awaitRequest("GET", "appapi/music/list/music/classifyinfo/1/10")
        val grid = library.findViewById<GridView>(R.id.mSVRecommondGrid)
        // Two categories are answered, so an adapter count of 2 shows that both were bound into
        // the grid.
        assertTrue(idleUntil { grid.adapter?.count == 2 })
        assertEquals("晴天", library.rows(R.id.mSVMusicRecommondList, 1).row(0).textOf(R.id.mRecommondMusicName))

        // search
        library.findViewById<EditText>(R.id.mShortVideoSearchEdit).setText("晴")
        // A search without a category still sends an empty musicBasicClassifyId parameter; the
        // keyword is the percent-encoded UTF-8 of the typed text.
        assertTrue(idleUntil { musicQueries().contains("keyword=%E6%99%B4&musicBasicClassifyId=") })

        // a category opens its list; closing comes back to the library
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        // Tapping the first cell sends category id k1 with an empty keyword, so the earlier search
        // text is not carried into the category's list.
        assertTrue(idleUntil { musicQueries().contains("keyword=&musicBasicClassifyId=k1") })
        library.findViewById<View>(R.id.mSVMusicClose).performClick()
        // The safe call keeps the check false rather than throwing while the grid is not yet back
        // in the library's view tree.
        assertTrue(idleUntil { library.findViewById<View>(R.id.mSVRecommondGrid)?.isShown == true })

        // download a song, then use it: the recorder gets the local file and the music's id
        val row = { library.rows(R.id.mSVMusicRecommondList, 1).row(0) }
        // A song not yet on disk shows no use button.
        assertEquals(View.GONE, row().findViewById<View>(R.id.mSvMusicUse).visibility)
        row().findViewById<View>(R.id.mSvMusicDowoload).performClick()
        // The local name is the MD5 of the URL plus ".mp3" under the music root, so one URL always
        // maps to one file; refusedUseKeepsTheLibraryOpen relies on this when it pre-places a
        // song.
        val song = File(getMusicRootDirecoty(), Md5Util.md5(url) + ".mp3")
        // The longer 10 000 ms limit covers the download going through the bound service; the row
        // is looked up again on each poll through the row lambda.
        assertTrue(idleUntil(10_000) { song.isFile && row().findViewById<View>(R.id.mSvMusicUse).visibility == View.VISIBLE })
        assertEquals("the song's bytes", song.readText())
        row().findViewById<View>(R.id.mSvMusicUse).performClick()
        // Using the song posts its id as musicBasicId before the dialog is removed.
        assertEquals("musicBasicId=m1", awaitRequest("POST", "appapi/music/use/music").getString("query"))
        assertTrue(idleUntil { !dialog.isAdded })
        // After a choice the button label is extended with a colon and the local file name.
        assertEquals("选择音乐: ${song.name}", recorder.findViewById<TextView>(R.id.mRecordMusic).text.toString())

        // the recording goes to the preview with the music's id
        val clip = File(recorder.cacheDir, "clip.mp4").apply { writeText("bytes") }
        // Adds video row 7, which the picked content URI below reaches through MediaLibrary's
        // match on the last path segment.
        media.video += mapOf("_id" to 7L, "title" to "clip", "_data" to clip.path, "duration" to 8000, "_size" to clip.length())
        recorder.findViewById<View>(R.id.mRecordVideo).performClick()
        val pick = shadowOf(recorder).nextStartedActivityForResult.intent
        shadowOf(recorder).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/7")))
        // The preview intent carries the chosen id m1 under short_video_music_id.
        assertEquals("m1", nextStartedActivity()!!.getStringExtra("short_video_music_id"))
    }

    /** After a search, scrolling past the end of the recommended list loads more of the searched music. */
    @Test
    fun nextPageKeepsTheSearch() {
        StandIn.answer("GET", "appapi/music/list/musicinfo/{pageNo}/{pageSize}", list(music("m1", "晴天", "https://cdn.example/m1.mp3")))
        val library = openLibrary(openRoute("/shortvideo/startRecord") as FragmentActivity).dialog!!.window!!.decorView
        library.findViewById<EditText>(R.id.mShortVideoSearchEdit).setText("晴")
        assertTrue(idleUntil { musicQueries().contains("keyword=%E6%99%B4&musicBasicClassifyId=") })
        val list = library.findViewById<BindListContentView>(R.id.mSVMusicRecommondList)
        (list.getChildAt(0) as SmartRefreshLayout).onNestedScroll(list.refreshView, 0, 0, 0, 40)
        // The nested scroll of 40 unconsumed pixels past the list's end asks for page 2, and that
        // request must repeat the searched keyword with an empty category.
        assertEquals("keyword=%E6%99%B4&musicBasicClassifyId=", awaitRequest("GET", "appapi/music/list/musicinfo/2/10").getString("query"))
    }

    @Test
    fun refusedUseKeepsTheLibraryOpen() {
        val url = "https://cdn.example/m2.mp3"
        // Writing the file at the MD5-derived path before the library opens makes the row treat
        // the song as already downloaded.
        File(getMusicRootDirecoty(), Md5Util.md5(url) + ".mp3").writeText("already on the phone")
        StandIn.answer("GET", "appapi/music/list/musicinfo/{pageNo}/{pageSize}", list(music("m2", "稻香", url)))
        // The refusal is a non-200 statusCode with a message, and that message is expected to
        // appear as the toast.
        StandIn.answer("POST", "appapi/music/use/music", "{\"statusCode\":500,\"message\":\"music offline\"}")
        val recorder = openRoute("/shortvideo/startRecord") as FragmentActivity
        val dialog = openLibrary(recorder)

        // a song already on the phone can be used at once
        val row = dialog.dialog!!.window!!.decorView.rows(R.id.mSVMusicRecommondList, 1).row(0)
        assertEquals(View.GONE, row.findViewById<View>(R.id.mSvMusicDowoload).visibility)
        row.findViewById<View>(R.id.mSvMusicUse).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "music offline" })
        // After a refused use the dialog stays attached and the label keeps no file name.
        assertTrue(dialog.isAdded)
        assertEquals("选择音乐", recorder.findViewById<TextView>(R.id.mRecordMusic).text.toString())
    }
}
