/*
 * Helpers shared by the short-video tests: bodies in the backend's JSON envelope, main-looper
 * time, binding of the downloader's service, and MediaLibrary. MediaLibrary is a ContentProvider
 * under the "media" authority that answers MediaStore queries from two in-memory lists. Tests add
 * rows to those lists, and the app's cursor queries read them back.
 */
package cardiac.live.com.shortvideo

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import org.json.JSONArray
import org.json.JSONObject
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers of the short video jobs. */

/** Lets the main looper's clock run on, so delayed tasks and scrolls complete. */
fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Builds a 200 envelope; data is added only when non-null, so ok() gives
 * {"statusCode":200,"message":"ok"} with no data key.
 */
fun ok(data: Any? = null): String = JSONObject().put("statusCode", 200).put("message", "ok").apply { if (data != null) put("data", data) }.toString()

/**
 * Wraps the items as data.list; list(a, b) yields an ok envelope whose data is {"list":[a,b]}.
 */
fun list(vararg items: JSONObject): String = ok(JSONObject().put("list", JSONArray(items.toList())))

/** Binds the downloader's service as the device does (Robolectric binds no service by itself). */
fun bindDownloadService() {
    val type = FileDownloadService.SeparateProcessService::class.java
    // Creates the service, then registers the binder from its onBind so that a bindService call
    // for this component receives it.
    val service = Robolectric.buildService(type).create().get()
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(Intent()))
}

/** The device's media library as the app reads it: audio and video rows of the "media" provider. */
class MediaLibrary : ContentProvider() {
    val audio = mutableListOf<Map<String, Any?>>()
    val video = mutableListOf<Map<String, Any?>>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        // URIs starting with the external audio content URI read audio rows; every other URI reads
        // video rows.
        val rows = if (uri.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())) audio else video
        val picked = rows.filter { row ->
            when {
                // A numeric last segment, as in ".../media/7", selects by _id and ignores the
                // selection.
                uri.lastPathSegment?.toLongOrNull() != null -> row["_id"].toString() == uri.lastPathSegment
                // LIKE is approximated by a case-sensitive substring test after the % signs are
                // trimmed, so "%clip%" matches any title containing "clip".
                selection == "title LIKE ?" -> row["title"].toString().contains(args!![0].trim('%'))
                selection == "_id = ?" -> row["_id"].toString() == args!![0]
                else -> true
            }
        }
        // Without a projection, the columns come from the first row's keys, or only _id when there
        // are no rows; a column missing from a row is filled with null.
        val columns = (projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: arrayOf("_id"))
        return MatrixCursor(columns).apply { picked.forEach { row -> addRow(columns.map { row[it] }) } }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Registers under "media", the MediaStore authority, so the app's content-resolver queries
         * reach this provider.
         */
        fun install(): MediaLibrary = Robolectric.setupContentProvider(MediaLibrary::class.java, "media")
    }
}
