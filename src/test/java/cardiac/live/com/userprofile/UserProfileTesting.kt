package cardiac.live.com.userprofile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.testing.idleUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast

/** Test helpers of the profile jobs. */

/** A fresh test: the stand-in forgets earlier data and requests, and member "me" is logged in. */
fun freshTest(id: String = "me") {
    StandIn.reset()
    getSharePrefrences().edit().putString("token", "t-$id").putString("id", id).putString("nickname", "Me").commit()
}

/** The envelope the backend answers with. */
fun ok(data: Any? = null): String = JSONObject().put("statusCode", 200).put("message", "ok").put("data", data ?: JSONObject.NULL).toString()

fun fail(message: String): String = JSONObject().put("statusCode", 500).put("message", message).toString()

fun obj(vararg pairs: Pair<String, Any?>) = JSONObject().apply { pairs.forEach { put(it.first, it.second) } }

fun list(vararg items: Any) = JSONArray(items.toList())

fun page(vararg items: Any) = obj("list" to list(*items))

/** Answers a read with data in the envelope. */
fun answer(method: String, route: String, data: Any?) = StandIn.answer(method, route, ok(data))

/** The last request the app sent to a route (waits for it): its query or form body. */
fun request(method: String, path: String): JSONObject {
    var found: JSONObject? = null
    assertTrue("$method $path sent", idleUntil { found = StandIn.requests().lastOrNull { it.getString("method") == method && it.getString("path") == path }; found != null })
    return found!!
}

fun sentTo(method: String, path: String) = StandIn.requests().count { it.getString("method") == method && it.getString("path") == path }

fun View.descendants(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

fun waitText(activity: Activity, id: Int, text: String) = assertTrue("'$text' shown", idleUntil { activity.text(id) == text })

fun waitToast(text: String) = assertTrue("toast '$text'", idleUntil { ShadowToast.getTextOfLatestToast() == text })

/** Lets the main looper's clock run on (switch animations, delayed posts). */
fun settle(ms: Long = 1000) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

