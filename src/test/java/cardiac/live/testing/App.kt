package cardiac.live.testing

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.View
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import com.alibaba.android.arouter.facade.Postcard
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

val app get() = RuntimeEnvironment.getApplication()

/** Opens a screen through its ARouter route, as the app's navigators do (ARouter starts it a moment later). */
fun openRoute(path: String, extras: Postcard.() -> Unit = {}): Activity {
    RouteUtils.routeNavigationResult(path).apply(extras).navigation()
    return startNext()
}

/** Opens the main screen by its route, as the launcher's splash does, and taps a bottom-bar entry. */
fun openMainTab(tab: Int): Activity = openRoute("/main/mainActivity").apply { findViewById<View>(tab).performClick() }

/** Creates and shows the next activity the app started. */
@Suppress("UNCHECKED_CAST")
fun startNext(): Activity {
    val intent = nextStartedActivity()
    assertTrue("an activity started", intent != null)
    val type = Class.forName(intent!!.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

/** The requests the app sent to one route, each with its query parameters decoded. */
fun sent(method: String, path: String): List<Uri> = StandIn.requests()
    .filter { it.getString("method") == method && it.getString("path") == path }
    .map { Uri.parse("http://stand-in/?" + it.getString("query")) }

fun awaitSent(method: String, path: String): Uri {
    assertTrue("$method $path sent", idleUntil { sent(method, path).isNotEmpty() })
    return sent(method, path).last()
}

/** Records the events the app posts on its bus. */
class Events {
    val seen = mutableListOf<Any>()

    @Subscribe
    fun on(event: Any) {
        seen.add(event)
    }

    inline fun <reified T> all(): List<T> = seen.filterIsInstance<T>()

    fun register() = apply { BusUtil.registe(this) }
    fun unregister() = BusUtil.unRegiste(this)
}
