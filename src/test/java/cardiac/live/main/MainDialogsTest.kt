/*
 * Shows main-screen dialogs directly on a SplashActivity host and checks where they lead: the
 * publish menu, the app-update prompt, the download receiver and the test screens. update() resets
 * the canned backend, answers the version read, and fetches it through
 * MainModule.getAppUpdateInfo. It waits for the callback before showing AppUpdateHintDialog with
 * that info, so each update test starts from a filled dialog. The publish test runs a logged-in
 * pass and then a logged-out pass in one method, so fresh(logged = false) must come before the
 * guest dialog opens.
 */
package cardiac.live.main

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import cardiac.live.backend.StandIn
import cardiac.live.bean.AppUpdateInfo
import cardiac.live.com.chatroom.activity.ChatMyRoomListActivity
import cardiac.live.com.circle.follow.activity.InteractionPublishActivity
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.utils.DownloadUtil
import cardiac.live.com.main.R
import cardiac.live.module.MainModule
import cardiac.live.testing.Events
import cardiac.live.testing.app
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import cardiac.live.view.MainPublishDialog
import cardiac.live.view.dialog.AppUpdateHintDialog
import cardiac.live.view.dialog.TestDialog
import com.google.android.material.tabs.TabLayout
import com.opensource.svgaplayer.SVGAImageView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The publish menu, the update prompt, the test screens. */
@RunWith(RobolectricTestRunner::class)
class MainDialogsTest {
    /**
     * Each call builds a new host activity, so every dialog shown gets its own.
     */
    private fun screen() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun publishMenuOpensItsPagesForAUserOnly() {
        fresh(); locate()
        MainPublishDialog(screen()).show()
        // For a logged-in user, the publish tap opens InteractionPublishActivity and the chat tap
        // opens ChatMyRoomListActivity.
        latestDialog().click(R.id.mMainPublishDynamic)
        assertEquals(InteractionPublishActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        MainPublishDialog(screen()).show()
        latestDialog().click(R.id.mMainChatList)
        assertEquals(ChatMyRoomListActivity::class.java.name, nextStartedActivity()!!.component!!.className)

        fresh(logged = false); locate()
        // Events are registered only for the guest pass.
        val events = Events().register()
        MainPublishDialog(screen()).show()
        latestDialog().click(R.id.mMainPublishDynamic)
        // For a guest, the tap posts exactly one LoginNowEvent and starts no activity within the
        // 300 wait.
        assertEquals(1, events.all<LoginEvent.LoginNowEvent>().size)
        assertEquals(null, nextStartedActivity(300))
    }

    private fun update(state: Int): AppUpdateHintDialog {
        StandIn.reset()
        StandIn.answer("GET", "appapi/system/app/version", ok(json("content" to "修复问题", "state" to state, "fullDownloadUrl" to "https://stand-in.example/app.apk")))
        var info: AppUpdateInfo.DataBean? = null
        // The success callback stores the info for the wait below, and the error callback throws
        // AssertionError.
        MainModule.getAppUpdateInfo(7, { info = it }, { throw AssertionError(it) })
        assertTrue(idleUntil { info != null })
        // displayInfo runs after show and fills the content and cancel views that the tests check.
        return AppUpdateHintDialog(screen()).apply { show(); displayInfo(info) }
    }

    @Test
    fun aForcedUpdateCannotBeDismissed() {
        // With state 1, the update is not cancelable: back press leaves the dialog showing and the
        // cancel view is GONE.
        val dialog = update(state = 1)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.cancleView.visibility)
        assertEquals("修复问题", dialog.contentView.text.toString())
    }

    @Test
    fun anOptionalUpdateCanBeDeclined() {
        // With state 0, cancel stays visible, and declining closes the dialog without enqueueing a
        // download, as the unchanged request count shows.
        val dialog = update(state = 0)
        assertEquals(View.VISIBLE, dialog.cancleView.visibility)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val before = downloads.requestCount
        dialog.click(R.id.mCommonHintCancel)
        assertFalse(dialog.isShowing)
        assertEquals(before, downloads.requestCount)
    }

    /** The system's report of a finished (or tapped) update download reaches the app's installer. */
    @Test
    fun aFinishedDownloadReachesTheInstaller() {
        // Both the download-complete and the notification-clicked broadcasts must reach a
        // registered DownloadUtil.DownloadManagerReceiver.
        listOf(DownloadManager.ACTION_DOWNLOAD_COMPLETE, DownloadManager.ACTION_NOTIFICATION_CLICKED).forEach { action ->
            assertTrue(action, shadowOf(app).getReceiversForIntent(Intent(action)).any { it is DownloadUtil.DownloadManagerReceiver })
        }
    }

    @Test
    fun testPagerShowsItsThreePagesOfLiveCategories() {
        fresh()
        StandIn.answer("GET", "appapi/video/classify/frist", ok(JSONArray().put(json("id" to "c1", "classifyName" to "推荐")).put(json("id" to "c2", "classifyName" to "游戏"))))
        val screen = openRoute("/main/testPagerActivity")
        // The root tab row has three tabs. The inner TabLayout is filled from the two categories
        // and is polled with ?. because it may be absent until they load.
        assertEquals(3, screen.findViewById<TabLayout>(R.id.mTestRootTab).tabCount)
        assertTrue(idleUntil { screen.findViewById<TabLayout>(R.id.mTestTabLayout)?.tabCount == 2 })
    }

    @Test
    fun testDialogShowsItsPlayer() {
        TestDialog(screen()).show()
        // The dialog's layout must hold an SVGAImageView with the id mTestSurface.
        assertNotNull(latestDialog().findViewById<SVGAImageView>(R.id.mTestSurface))
    }
}
