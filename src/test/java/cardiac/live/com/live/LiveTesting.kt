package cardiac.live.com.live

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Helpers of the live tests: sign-in, the room answers, starting and closing screens, reading them. */
object LiveTesting {
    const val ME = "m1"

    fun signIn(id: String = ME) {
        getSharePrefrences().edit().putString("token", "t-$id").putString("id", id).putString("nickname", "Me").commit()
    }

    fun ok(data: Any?): String = JSONObject().put("statusCode", 200).put("message", "ok").put("data", data).toString()

    /** Room r1 (IM room im1, Zego room z1, the anchor's stream s1, viewers pull s1-mix) as join/start answer it; [role] 3 is the anchor, 1 a viewer. */
    fun room(role: Int, extra: JSONObject.() -> Unit = {}): JSONObject = JSONObject().put("id", "r1").put("emchatRoomId", "im1")
        .put("qiniuRoomId", "z1").put("roomName", "夜聊").put("createMemberId", "a1").put("nickname", "主播甲")
        .put("accountNumber", "9001").put("roomNumber", "5001").put("roomRole", role).put("currentModel", 1)
        .put("isFocus", 2).put("sendWordAuthority", 1).put("isSealWord", 1).put("streamId", "s1").put("mixStreamId", "s1-mix").put("throbValue", 30)
        .put("hotRank", 3).put("onlineNumber", 1).apply(extra)

    private val started = mutableListOf<ActivityController<*>>()

    /** Starts the activity the app asked for last, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> startNext(): T {
        val intent = cardiac.live.testing.nextStartedActivity() ?: error("no activity started")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).also { started.add(it) }.setup().get()
    }

    fun <T : Activity> open(route: String, extras: com.alibaba.android.arouter.facade.Postcard.() -> Unit = {}): T {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(route).apply(extras).navigation()
        return startNext()
    }

    fun setUp() {
        StandIn.reset()
        if (System.getProperty("live.debug") != null) { // DEBUG
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler { it.printStackTrace() }
            timber.log.Timber.plant(object : timber.log.Timber.Tree() { override fun log(p: Int, t: String?, m: String, e: Throwable?) { System.err.println("T/$t: $m"); e?.printStackTrace() } })
        }
    }

    /** Lets the app's delayed work (postDelayed, timers on the main looper) of the next [ms] run. */
    fun later(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /** Closes the screens a test started, so they leave the bus and the engine. */
    fun tearDown() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view and every view below it. */
    fun all(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    fun shows(root: View, text: String) = texts(root).any { it.contains(text) }

    /** The shown views drawn after [view] that paint a background over the whole of it. */
    fun covers(view: View): List<View> {
        val drawn = all(view.rootView)
        val area = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        return drawn.drop(drawn.indexOf(view) + 1).filter { v -> v.isShown && v.background != null
            && android.graphics.Rect().also { v.getGlobalVisibleRect(it) }.contains(area) }
    }

    /** The texts of every row of [list], shown or scrolled away. */
    fun rows(list: ListView): List<String> = (0 until list.adapter.count).flatMap { texts(list.adapter.getView(it, null, list)) }
}
