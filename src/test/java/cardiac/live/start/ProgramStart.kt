package cardiac.live.start

import android.content.Intent
import android.os.Looper
import cardiac.live.backend.StandIn
import cardiac.live.com.livecard.BaseApplication
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.main.R
import cardiac.live.testing.idleUntil
import cardiac.live.testing.screenshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Starts the program as Android would: the manifest's application, then the launcher activity,
 * against the stand-in backend, and saves a picture of each screen it shows under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProgramStart {

    @Test
    fun startsFromTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        // the start-up requests reach the backend
        assertTrue(idleUntil { StandIn.requests().any { it.getString("path") == "appapi/system/sensitive/words" } })

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest's launcher entry must resolve to SplashActivity.
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        screenshot(splash, "1-splash")

        // Advancing the main looper by SPLASH_TIME lets the splash's delayed step run, after which
        // it must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME))
        assertTrue(splash.isFinishing)
        var next: Intent? = shadowOf(splash).nextStartedActivity
        var index = 2
        while (next != null) {
            // Each started activity is built from its intent's class name, with an unchecked cast
            // to Activity.
            val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
            // A condition that is never true simply idles the looper for one second so the screen
            // can settle before its picture.
            idleUntil(1000) { false }
            screenshot(activity, "$index-" + activity.javaClass.simpleName)
            if (activity.javaClass.name == "cardiac.live.MainActivity") {
                // one picture per main tab
                val tabs = mapOf("home" to R.id.mMainTabHome, "video" to R.id.mMainTabVideo, "live" to R.id.mMainTabLive, "mine" to R.id.mMainTabMine,
                    "date" to R.id.mMainTabDate, "circle" to R.id.mMainTabCircle)
                // mapOf keeps insertion order, so the tabs are tapped in the order listed, each
                // followed by extra looper time before its picture.
                tabs.forEach { (name, id) ->
                    activity.findViewById<android.view.View>(id).performClick()
                    idleUntil(1000) { false }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    screenshot(activity, "$index-MainActivity-$name")
                }
            }
            // the main screen's location prompt is the system's screen, which has no class here
            next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
            // The index numbers the pictures in the order the screens were reached.
            index++
        }
    }
}
