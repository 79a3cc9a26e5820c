/*
 * Exercises app-wide jobs under Robolectric. Each test registers JSON replies with StandIn and
 * drives a screen, an ARouter provider or a module. It then checks what came out: recorded
 * requests, toasts, started intents, preferences or files. Screens are built with
 * Robolectric.buildActivity, or with startNext once the app has queued an intent. The main looper
 * is idled or advanced so that posted work runs. setUp only resets StandIn. System properties and
 * RxJavaPlugins hooks are process-wide, so the tests that set them undo them in finally blocks.
 */
package cardiac.live.com.livecardiacandroid

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.shownText
import cardiac.live.com.livecard.R
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.livecardiacandroid.activity.CommonWebActivity
import cardiac.live.com.livecardiacandroid.activity.PageNotFoundActivity
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.CustomCallback
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import cardiac.live.com.livecardiacandroid.view.dialog.SingleChatGiftDialog
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.testing.idleUntil
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.startNext
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.NestedScrollWebView
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.io.File
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseJobsTest {
    /**
     * A getter, so each read returns the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.reset()
    }

    /** A web page opened by route, its JS bridge handler "goApp" type 0 closes the page. */
    @Test
    fun webPageBridgeClosesThePage() {
        // Navigating the route only queues the intent; the activity is built from it below.
        RouteUtils.routeNavigationResult("/common/web").withString("web_url", "https://h5.example/task").navigation()
        val intent = nextStartedActivity()!!
        assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)
        // setup runs create, start and resume, so the page has loaded its URL before the check.
        val activity = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()
        val web = activity.findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb)
        assertEquals("https://h5.example/task", shadowOf(web).lastLoadedUrl)
        // A bridge queue message: a JSON array with one call to goApp, whose data is itself a JSON
        // string of type 0, hence the double escaping.
        val message = "[{\"handlerName\":\"goApp\",\"data\":\"{\\\"type\\\":0}\",\"callbackId\":\"cb_1\"}]"
        // The URL-encoded queue is handed to the page's WebViewClient as a bridge return URL,
        // which is the path the jsbridge library uses to bring messages from a page into the app.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + URLEncoder.encode(message, "UTF-8"))
        assertTrue(activity.isFinishing)
    }

    /** The gift dialog lists the backend's gifts; sending one sends the chosen gift to its receiver. */
    @Test
    fun giftDialogSendsTheChosenGift() {
        StandIn.answer("GET", "appapi/commodity/gift/list/{module}/{type}",
            "{\"statusCode\":200,\"message\":\"ok\",\"data\":[{\"commodityLifeTimerId\":\"g7\",\"commodityName\":\"玫瑰\",\"price\":1}]}")
        // A plain FragmentActivity hosts the dialog, so no app screen is involved.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SingleChatGiftDialog()
        // mParams is set before show, so the send carries receiver u9.
        dialog.mParams = SendGiftParams().apply { receiverMemberId = "u9" }
        dialog.show(host.supportFragmentManager, "gift")
        assertTrue(idleUntil { dialog.view?.findViewById<View>(R.id.mGiftItemDetailRoot) != null })
        dialog.view!!.findViewById<View>(R.id.mGiftItemDetailRoot).performClick()
        dialog.view!!.findViewById<View>(R.id.mGiftSend).performClick()
        assertTrue(idleUntil { StandIn.requests().any { it.getString("path") == "appapi/member/gift/buy/use" } })
        val sent = StandIn.requests().first { it.getString("path") == "appapi/member/gift/buy/use" }
        // The query is also the assertion message, so a failure prints what was sent.
        assertTrue(sent.getString("query"), sent.getString("query").contains("commodityLifeTimerId=g7"))
        assertTrue(sent.getString("query").contains("receiverMemberId=u9"))
    }

    /** A gift whose effect is on the device plays it; with effects switched off nothing plays. */
    @Test
    fun giftEffectPlaysFromTheDevice() {
        val url = "https://cdn.example/gift/rose.zip"
        // The effect folder is the gift root plus the MD5 of the URL. The test relies on the
        // helper looking up a downloaded effect under that name, since played must reach 1.
        val folder = File(cardiac.live.com.livecardiacandroid.config.getGiftRootDirecoty(), cardiac.live.com.livecardiacandroid.utils.Md5Util.md5(url))
        folder.mkdirs()
        // The content is written through a DeflaterOutputStream, so the file holds zlib-compressed
        // bytes.
        File(folder, "rose.svga").outputStream().use { java.util.zip.DeflaterOutputStream(it).use { z -> z.write("rose".toByteArray()) } }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var played = 0
        val helper = cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper(host, com.opensource.svgaplayer.SVGAImageView(host, null))
        // Counts each completed play.
        helper.mCompleteCall = { played++ }
        helper.addAnimationItem(url)
        assertTrue(idleUntil { played == 1 })
        // Setting gift_animation to false switches effects off for the next item.
        getSharePrefrences().edit().putBoolean("gift_animation", false).commit()
        helper.addAnimationItem(url)
        // The condition never holds, so this only lets up to 300 ms of work run, giving a second
        // play the chance to happen before the count is checked.
        idleUntil(300) { false }
        assertEquals(1, played)
    }

    /** Sharing a page through the share provider reports the chosen platform back. */
    @Test
    fun shareDirectlyReportsTheResult() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val share = ARouter.getInstance().navigation(IShareProvider::class.java)
        var result: String? = null
        // The result string is handed to the CustomCallback; the wait below covers a callback that
        // arrives later.
        share.shareDicrectly(host, "标题", "内容", null, "https://h5.example/videoShare", 1, CustomCallback { result = it })
        assertTrue(idleUntil { result != null })
        assertEquals("分享成功", result)
    }

    /** Banners from the backend; a tapped page opens its web target. */
    @Test
    fun bannerTapOpensItsPage() {
        StandIn.answer("GET", "appapi/banner/list/{type}",
            "{\"statusCode\":200,\"message\":\"ok\",\"data\":[{\"imageUrl\":\"a.png\",\"goType\":2,\"redirect\":\"https://h5.example/act\"}]}")
        var banners: List<ItemBannerBean>? = null
        // The banner request completes through the looper, so the test waits for the success
        // callback to fill banners.
        CommonRequestModule.getBannerList(1, { banners = it.data }, {})
        assertTrue(idleUntil { banners != null })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val banner = Banner(host, null)
        // -1 is MATCH_PARENT for the width, and 400 px is the height, so the banner has a size to
        // lay out its pages.
        host.setContentView(banner, FrameLayout.LayoutParams(-1, 400))
        ARouter.getInstance().navigation(IBannerTurnProvider::class.java).initBanner(banner, banners)
        // Idles the main looper so the banner builds its pages before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        ARouter.getInstance().navigation(IBannerTurnProvider::class.java).turnToTarget(banners!![0])
        val intent = nextStartedActivity()!!
        assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)
        // goType 2 opens the redirect in the web screen with hasandroid=1 added; the redirect here
        // has no query, so it is joined with ?.
        assertEquals("https://h5.example/act?hasandroid=1", intent.getStringExtra("web_url"))
    }

    /** Images sent with an expired upload token go up once each after a refresh, before complete; a refused refresh reports its error. */
    @Test
    fun uploadRefreshesAnExpiredToken() {
        // Two 64-byte files in the cache folder, passed as paths.
        val files = (1..2).map { File(app.cacheDir, "photo$it.png").apply { writeBytes(ByteArray(64)) }.path }
        val keys = ArrayList<String>()
        // Stays -1 until complete runs; it then holds the number of keys that had arrived, proving
        // every upload finished before complete.
        var keysAtComplete = -1
        UploadModule.uploadImages("avatar", files, { keys.add(it) }, { keysAtComplete = keys.size }, {})
        assertTrue(idleUntil { keysAtComplete >= 0 })
        assertEquals(2, keysAtComplete)
        assertEquals(2, keys.size)
        assertTrue(keys.toString(), keys.all { it.startsWith("avatar/") && it.endsWith(".png") })
        // Exactly one token request for both files means the refreshed token is shared rather than
        // fetched per image.
        assertEquals(1, StandIn.requests().count { it.getString("path") == "appapi/qiniu/token" })
        assertTrue(getSharePrefrences().getString("qiniu_token", "")!!.startsWith("standin-ak:"))

        // With the stored token removed, the next upload has to ask again, and this time the token
        // request fails with busy.
        getSharePrefrences().edit().remove("qiniu_token").commit()
        StandIn.answer("GET", "appapi/qiniu/token", "{\"statusCode\":500,\"message\":\"busy\"}")
        var failure: String? = null
        UploadModule.uploadImage("avatar", files[0], {}, { failure = it })
        assertTrue(idleUntil { failure != null })
        // The server's message reaches the error callback unchanged.
        assertEquals("busy", failure)
    }

    /** At the first start the main screen asks for location; denied it says so, allowed the fix is saved and sent. */
    @Test
    fun firstStartAsksForLocation() {
        // The location comes from this property; its values come back below as cityName 深圳市 and
        // latitude 22.54.
        System.setProperty("amap.location", "22.54,113.93,广东省,深圳市,0755,南山区")
        try {
            getSharePrefrences().edit().putString("token", "t1").commit()
            // signed in today, so no sign-in card's answer lands among the toasts checked here
            StandIn.answer("GET", "appapi/member/sign/is/sign", "{\"statusCode\":800,\"message\":\"ok\"}")
            val main = startApp()
            val ask = locationPrompt(main)
            // asked once, so nothing is refused before the answer
            assertFalse(ShadowToast.showedToast("权限被拒绝"))
            // Denied: the toast 权限被拒绝 follows the answer.
            answer(main, ask, PackageManager.PERMISSION_DENIED)
            assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast())

            // asked again from the nearby people's prompt, allowed
            (main.window.decorView.shownText("无法定位，请开启定位权限>>")!!.parent as View).performClick()
            answer(main, locationPrompt(main), PackageManager.PERMISSION_GRANTED)
            // Granted: the location is sent to appapi/info/geographic and saved in preferences.
            assertTrue(idleUntil { StandIn.requests().any { it.getString("path") == "appapi/info/geographic" } })
            assertEquals("深圳市", getSharePrefrences().getString("cityName", ""))
            // Latitude is stored as a float, so the check allows a tolerance of 0.001.
            assertEquals(22.54f, getSharePrefrences().getFloat("locaion_latitude", 0f), 0.001f)
        } finally {
            System.clearProperty("amap.location")
        }
    }

    /** The app's start: the launcher screen, then the main screen it opens. */
    private fun startApp(): Activity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Advances the main looper by SPLASH_TIME so the splash screen's delayed start of the main
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME))
        return startNext()
    }

    /** The system's location prompt the screen opened. */
    private fun locationPrompt(activity: Activity): Intent {
        var ask: Intent? = null
        // The permission request appears as a started intent carrying the requested names; the
        // test polls until it shows up.
        assertTrue(idleUntil { shadowOf(activity).nextStartedActivity?.also { ask = it } != null })
        assertTrue(ask!!.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
        return ask!!
    }

    /** The user's answer to the prompt, the same for each permission it asks. */
    private fun answer(activity: Activity, ask: Intent, result: Int) {
        val names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Also grants the permissions in the shadow app, so later permission checks agree with the
        // result delivered.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*names)
        // Delivers the result as the system's permission screen would: the same names, with one
        // result per name.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
        // Idles the looper so the screen handles the result before the caller checks toasts or
        // requests.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logging in opens the login socket with the user's token, which then beats every 10 s. */
    @Test
    fun loginOpensTheKeepAliveSocket() {
        val clock = io.reactivex.schedulers.TestScheduler()
        // A TestScheduler takes the place of the computation scheduler, so the heartbeat timer
        // moves only when the test advances it; reset in finally because the hook is global.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            getSharePrefrences().edit().putString("token", "t1").commit()
            // A LoginStatusEvent(true) on the bus opens the socket with the stored token t1, seen
            // as the path appapi/login/socket/t1.
            cardiac.live.com.livecardiacandroid.utils.BusUtil.postEvent(cardiac.live.com.livecardiacandroid.event.LoginStatusEvent(true))
            assertTrue(idleUntil { StandIn.requests().any { it.getString("path") == "appapi/login/socket/t1" } })
            // the heartbeat timer starts once the socket is open, which may come after the upgrade is recorded
            assertTrue(idleUntil {
                // Each poll moves the clock 10 s until a heartbeatDetection200 body has been
                // recorded.
                clock.advanceTimeBy(10, java.util.concurrent.TimeUnit.SECONDS)
                StandIn.requests().any { it.getString("body") == "heartbeatDetection200" }
            })
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset()
        }
    }

    /** A 404 from the backend opens the not-found page, which closes on the second back press. */
    @Test
    fun notFoundPageOpensOnHttp404() {
        // The last argument sets the HTTP status to 404, in addition to the statusCode inside the
        // body.
        StandIn.answer("GET", "appapi/banner/list/{type}", "{\"statusCode\":404,\"message\":\"not found\"}", 404)
        CommonRequestModule.getBannerList(1, {}, {})
        val intent = nextStartedActivity()!!
        assertEquals(PageNotFoundActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PageNotFoundActivity::class.java, intent).setup().get()
        // The first back press only warns with a toast and leaves the page open.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        assertEquals("再点一次，退出app", ShadowToast.getTextOfLatestToast())
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    /** With notifications off, the main screen asks to turn them on; the confirm opens the app's notification settings. */
    @Test
    fun notificationPromptOpensSettings() {
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val main = startApp()
        // single fails unless exactly one CommonHintDialog is showing.
        val dialog = ShadowDialog.getShownDialogs().single { it.javaClass == CommonHintDialog::class.java && it.isShowing }
        assertEquals("您暂未打开通知，是否跳转到设置页面打开通知?", dialog.findViewById<TextView>(R.id.mCommonHintContent).text)
        dialog.findViewById<TextView>(R.id.mCommonHintConfirm).performClick()
        // The confirm must start the activity whose action is the app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    /** The log tree planted at start writes every log line to the release log file. */
    @Test
    fun logLinesGoToTheReleaseLog() {
        // The test does no setup of its own, so the file tree must already be planted when the app
        // starts. Each file line joins the tag and the message with ' --->  '.
        Timber.tag("BaseJobsTest").d("log line for the file")
        val file = File(Environment.getExternalStorageDirectory(), "liveLogs/releaseLog.txt")
        assertTrue(file.readText().contains("BaseJobsTest --->  log line for the file"))
    }
}
