package cardiac.live.com.login

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.View
import cardiac.live.backend.StandIn
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.testing.idleUntil
import com.alibaba.android.arouter.core.LogisticsCenter
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The user the stand-in backend hands back on a successful login. */
const val USER_JSON = """{"statusCode":200,"message":"ok","data":{"id":"u1","accountNumber":"100001",
 "easemobName":"im_u1","easemobPassword":"pw","headPortraitUrl":"head/u1.png","nickname":"Lin",
 "phone":"13800138000","token":"tk-u1","hasVip":2}}"""

val app get() = RuntimeEnvironment.getApplication()

/**
 * Each test: a clean stand-in record, the storage permission the login dialogs ask for, and
 * ARouter pointed at this test's Application (one Robolectric sandbox serves many tests, and
 * ARouter keeps the first one's in static fields, so its activities would start elsewhere).
 */
fun freshStart() {
    StandIn.reset()
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    listOf(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter::class.java).forEach {
        it.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    }
}

/** Opens a screen through its ARouter route, as the app's navigators do (ARouter starts it a moment later). */
fun openRoute(path: String): Activity {
    RouteUtils.routeNavigationResult(path).navigation()
    return startNext()
}

@Suppress("UNCHECKED_CAST")
fun startNext(): Activity {
    assertTrue("an activity started", idleUntil { shadowOf(app).peekNextStartedActivity() != null })
    val intent = shadowOf(app).nextStartedActivity
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** A guest on the launcher screen, the app's foreground activity. */
fun foreground(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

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

fun pref(key: String): String? = getSharePrefrences().getString(key, null)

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

