package cardiac.live.com.circle

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.testing.idleUntil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test helpers of the circle jobs: log in, open a screen by its route, find and wait for views. */

/** A fresh test: the stand-in forgets earlier data and requests, the router starts screens from this
 *  test's Application, and the user is logged in. */
fun freshTest(id: String = "me") {
    StandIn.reset()
    login(id)
}

fun login(id: String = "me") {
    getSharePrefrences().edit().putString("token", "t-$id").putString("id", id).putString("nickname", "Me").commit()
}

/** Opens the screen the route leads to, with the intent ARouter sends for it. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> openRoute(path: String, extras: Postcard.() -> Unit = {}): T {
    ARouter.getInstance().build(path).apply(extras).navigation()
    val intent = cardiac.live.testing.nextStartedActivity()!!
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}

/** Taps an entry of the grid on the main screen's 圈子 tab (the entries need a located user) and opens the screen it leads to. */
fun openCircleEntry(position: Int): Activity {
    getSharePrefrences().edit().putFloat("locaion_latitude", 22.5f).putFloat("locaion_longitude", 114f).commit()
    val grid = cardiac.live.testing.openMainTab(R.id.mMainTabCircle).findViewById<android.widget.GridView>(R.id.mEntertainmentGrid)
    assertTrue(idleUntil { grid.childCount == 4 })
    grid.performItemClick(grid.getChildAt(position), position, 0)
    return cardiac.live.testing.startNext()
}

fun View.descendants(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

/** The shown views with this id under the view. */
fun View.shown(id: Int): List<View> = descendants().filter { it.id == id && it.isShown }

fun View.shownText(text: String): View? = descendants().firstOrNull { it.isShown && it is TextView && it.text.toString() == text }

fun Activity.root(): View = window.decorView

/** Waits until the shown list with this id has count rows laid out, and returns it. */
fun View.rows(listId: Int, count: Int): RecyclerView {
    var list: RecyclerView? = null
    assertTrue("list with $count rows", idleUntil {
        rootView.requestLayout()
        list = shown(listId).flatMap { it.descendants() }.filterIsInstance<RecyclerView>().firstOrNull()
        list?.childCount == count
    })
    return list!!
}

fun RecyclerView.row(index: Int): View = getChildAt(index)

fun View.textOf(id: Int): String = descendants().filterIsInstance<TextView>().first { it.id == id }.text.toString()

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** Waits for a request the app sent to the stand-in backend and returns it. */
fun awaitRequest(method: String, path: String): JSONObject {
    var found: JSONObject? = null
    assertTrue("$method $path sent", idleUntil { found = StandIn.requests().lastOrNull { it.getString("method") == method && it.getString("path") == path }; found != null })
    return found!!
}

fun sent(method: String, path: String): Boolean = StandIn.requests().any { it.getString("method") == method && it.getString("path") == path }

/** One dynamic as the backend sends it. */
fun dynamic(id: String, memberId: String, content: String, likeNum: Int = 0, commentNum: Int = 0) = JSONObject()
    .put("id", id).put("memberId", memberId).put("nickname", "n-$memberId").put("content", content)
    .put("createDate", System.currentTimeMillis() - 60_000).put("likeNum", likeNum).put("hasLike", 2)
    .put("commentNum", commentNum).put("transpond", "0")
    .put("userCommonVo", JSONObject().put("memberId", memberId))

fun page(vararg items: JSONObject, total: Int? = null): String {
    val data = JSONObject().put("list", org.json.JSONArray(items.toList()))
    if (total != null) data.put("total", total)
    return JSONObject().put("statusCode", 200).put("message", "ok").put("data", data).toString()
}
