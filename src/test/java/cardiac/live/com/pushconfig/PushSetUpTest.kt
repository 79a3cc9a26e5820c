/*
 * Checks under Robolectric that the app's start sets up push. The application's push config must
 * be an ImlPushConfigProvider, and the ARouter route "/pushService/pushConfig" must resolve to an
 * IPushConfigProvider. Registration and alias results are seen only through log messages: a Timber
 * tree copies each message into logs, and idleUntil polls that list. After that, the
 * notification-click activity is built directly and must start SplashActivity and finish.
 */
package cardiac.live.com.pushconfig

import cardiac.live.testing.*
import android.content.ComponentName
import cardiac.live.com.livecard.BaseApplication
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.livecard.activity.MipushTestActivity
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPushConfigProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.pushconfig.module.ImlPushConfigProvider
import cardiac.live.testing.idleUntil
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** Push set-up: registration at start, the user's alias on login and logout, a notification tap. */
@RunWith(RobolectricTestRunner::class)
class PushSetUpTest {
    /**
     * Receives messages only while the tree is planted; priority, tag and throwable are dropped,
     * so the assertions can match on message text alone.
     */
    private val logs = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logs.add(message)
        }
    }

    /**
     * Timber's planted trees are global to the process, so each test plants the tree here and
     * tearDown uproots it to stop collecting.
     */
    @Before
    fun setUp() = Timber.plant(tree)

    @After
    fun tearDown() = Timber.uproot(tree)

    @Test
    fun thePushServiceKnowsTheDeviceAndTheUserAndATapOpensTheApp() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // the start set up the vendor channels through the push provider and registered with Umeng
        assertTrue(app.mPushConfig is ImlPushConfigProvider)
        assertTrue(ARouter.getInstance().build("/pushService/pushConfig").navigation() is IPushConfigProvider)
        // Regex.matches needs the whole message to fit, so the device number must be exactly 32
        // lowercase hex characters with no trailing text.
        assertTrue(idleUntil { logs.any { Regex("onSuccess打印友盟设备号:[0-9a-f]{32}").matches(it) } })

        // login and logout post the user's alias
        BusUtil.postEvent(CommonEvent.RegistePushAliasEvent("u1"))
        // This is exact string membership: the alias "u1" and its type "userId" must appear in the
        // message as posted, or idleUntil times out.
        assertTrue(idleUntil { "打印布尔值:true 消息:alias added: u1 (userId)" in logs })
        BusUtil.postEvent(CommonEvent.UnRegistePushAliasEvent("u1"))
        assertTrue(idleUntil { "打印布尔值:true 消息:alias deleted: u1 (userId)" in logs })

        // a tapped notification opens the declared click screen, which opens the app's start screen
        val click = ComponentName(app, MipushTestActivity::class.java)
        // PackageManager.getActivityInfo throws when the component is not declared, so this line
        // checks that the click screen is in the manifest.
        assertNotNull(app.packageManager.getActivityInfo(click, 0))
        val tapped = Robolectric.buildActivity(MipushTestActivity::class.java).setup().get()
        // The tapped screen must have started an intent with an explicit component; without one,
        // the !! throws.
        assertEquals(SplashActivity::class.java.name, shadowOf(tapped).nextStartedActivity.component!!.className)
        assertTrue(tapped.isFinishing)
    }
}
