package cardiac.live.com.chatroom

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.testing.idleUntil
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject
import java.net.URLDecoder
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers of the chat room tests: sign-in state, starting screens by route, reading the screen. */
object ChatRoomTesting {
    const val ME = "m1"

    fun signIn(id: String = ME) {
        getSharePrefrences().edit().putString("token", "t-$id").putString("id", id).putString("nickname", "Me").commit()
    }

    /** Follows the route as the app does and starts the activity it asked for. */
    fun <T : Activity> open(route: String, build: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): T {
        ARouter.getInstance().build(route).also(build).navigation()
        cardiac.live.testing.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return startNext()!!
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Starts the activity the app asked for last (null when none). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> startNext(): T? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).also { started.add(it) }.setup().get()
    }

    /** Before a test: the stand-in backend forgets the last test. */
    fun setUp() {
        StandIn.reset()
    }

    /** After a test: closes the screens it started, so they leave the event bus. */
    fun tearDown() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    fun requests(method: String, path: String): List<JSONObject> =
        StandIn.requests().filter { it.getString("method") == method && it.getString("path") == path }

    /** The query (decoded) of the last such request, after waiting for one. */
    fun awaitQuery(method: String, path: String): String {
        check(idleUntil { requests(method, path).isNotEmpty() }) { "no $method $path" }
        return URLDecoder.decode(requests(method, path).last().getString("query"), "UTF-8")
    }

    /** The texts the view shows (views not VISIBLE show none). */
    fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    fun shows(dialog: Dialog, text: String) = texts(dialog.window!!.decorView).any { it.contains(text) }

    fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Clicks the view showing text, or the nearest ancestor that takes clicks. */
    fun clickText(root: View, text: String) {
        var view: View = findText(root, text) ?: error("no \"$text\" shown")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)
}
