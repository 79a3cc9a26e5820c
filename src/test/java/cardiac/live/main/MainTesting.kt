package cardiac.live.main

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.descendants
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric

/** Test helpers of the main-area jobs. */

/** A fresh stand-in record; logged in as me unless told otherwise. */
fun fresh(logged: Boolean = true) {
    StandIn.reset()
    val prefs = getSharePrefrences().edit().clear()
    if (logged) prefs.putString("token", "t-me").putString("id", "me").putString("nickname", "Me")
    prefs.commit()
}

fun locate() {
    getSharePrefrences().edit().putFloat("locaion_latitude", 30.5f).putFloat("locaion_longitude", 114.3f).commit()
}

/** Shows the fragment in an activity of its own, the way a main tab or page holds it. */
fun <T : Fragment> host(fragment: T): T {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

fun ok(data: Any?): String = JSONObject().put("statusCode", 200).put("message", "ok").put("data", data ?: JSONObject.NULL).toString()

fun list(vararg items: JSONObject) = JSONObject().put("list", JSONArray(items.toList()))

fun json(vararg pairs: Pair<String, Any>) = JSONObject().apply { pairs.forEach { put(it.first, it.second) } }

/** The list widget's RecyclerView, whatever it holds now. */
fun View.recycler(listId: Int): RecyclerView = findViewById<View>(listId).descendants().filterIsInstance<RecyclerView>().first()
