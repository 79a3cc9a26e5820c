package cardiac.live.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs the main looper (and lets background requests finish) until cond holds or time runs out. */
fun idleUntil(timeoutMs: Long = 5000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return cond()
}

/** Draws the activity's window into target/screens/<name>.png (needs native graphics). */
fun screenshot(activity: Activity, name: String): File {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val out = File("target/screens/$name.png")
    out.parentFile!!.mkdirs()
    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return out
}

/** The next activity the app started (ARouter starts them off the caller's turn), or null. */
fun nextStartedActivity(timeoutMs: Long = 5000): android.content.Intent? {
    var intent: android.content.Intent? = null
    idleUntil(timeoutMs) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null
    }
    return intent
}
