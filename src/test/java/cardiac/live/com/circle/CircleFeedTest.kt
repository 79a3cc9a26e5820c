package cardiac.live.com.circle

import android.app.Activity
import android.view.View
import cardiac.live.backend.StandIn
import androidx.fragment.app.FragmentActivity
import cardiac.live.com.circle.follow.adapter.NearByAdapter
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.fragment.CircleNearByFragment
import cardiac.live.com.circle.follow.view.DynamicPicView
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import org.robolectric.shadows.ShadowToast
import cardiac.live.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** The dynamics feed (/circle/dynamic, from the 圈子 tab): list, like/unlike, share, delete one's own. */
@RunWith(RobolectricTestRunner::class)
class CircleFeedTest {

    @Before
    fun setUp() {
        freshTest("me")
    }

    @Test
    fun feedListsLikesSharesAndDeletesOwnDynamic() {
        StandIn.answer("GET", "appapi/dynamic/list/dynamic/newest/{pageNo}/{pageSize}",
            page(dynamic("d1", "u2", "hello circle", likeNum = 3), dynamic("d2", "me", "my own post")))
        // the 动态 entry of the 圈子 tab
        val activity = openCircleEntry(0)
        val root = activity.root()

        // the page opens on 最新
        val list = root.rows(R.id.mNearByRecycleView, 2)
        assertEquals("hello circle", list.row(0).textOf(R.id.mNearByContent))
        // The first read asks for page 1 with 10 per page.
        assertTrue(sent("GET", "appapi/dynamic/list/dynamic/newest/1/10"))

        // like, then unlike
        val like = list.row(0).findViewById<View>(R.id.mNearByLike)
        like.performClick()
        // A like sends state 1 for d1, and the count rises from 3 to 4.
        awaitRequest("POST", "appapi/dynamic/like/d1/1")
        assertTrue(idleUntil { list.row(0).textOf(R.id.mNearByLike) == "4" })
        like.performClick()
        awaitRequest("POST", "appapi/dynamic/like/d1/2")
        // Clicking the same view again unlikes with state 2, and the count drops back from 4 to 3.
        assertTrue(idleUntil { list.row(0).textOf(R.id.mNearByLike) == "3" })

        // share: the share board opens and the transpond count is reported
        list.row(0).findViewById<View>(R.id.mNearByShare).performClick()
        // The share click reports the transpond with the dynamic id as query, and it also opens an
        // alert dialog.
        assertEquals("dynamicId=d1", awaitRequest("PUT", "appapi/dynamic/transpond").getString("query"))
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // delete one's own after the confirm dialog (the owner's list shows the delete button)
        (list.adapter as NearByAdapter).setupIsNeedShowDeleteButton(true)
        // The delete button is shown only after the adapter is switched to the owner's mode; row 1
        // is d2, posted by "me".
        root.rows(R.id.mNearByRecycleView, 2).row(1).findViewById<View>(R.id.mNearByDelete).performClick()
        // Tapping delete alone must not send the DELETE; only the confirm dialog does.
        assertTrue(!sent("DELETE", "appapi/dynamic/content/d2"))
        latestDialog().findViewById<View>(R.id.mCommonHintConfirm).performClick()
        awaitRequest("DELETE", "appapi/dynamic/content/d2")
        // After the delete, one row is left, and it is d1.
        assertEquals("hello circle", root.rows(R.id.mNearByRecycleView, 1).row(0).textOf(R.id.mNearByContent))
    }

    @Test
    fun refusedLikeAndCancelledDeleteChangeNothing() {
        StandIn.answer("GET", "appapi/dynamic/list/dynamic/newest/{pageNo}/{pageSize}", page(dynamic("d1", "me", "mine", likeNum = 5)))
        // The answer is registered on the path pattern, so every like or unlike POST is refused
        // with this message.
        StandIn.answer("POST", "appapi/dynamic/like/{dynamicId}/{likeState}", "{\"statusCode\":500,\"message\":\"like refused\"}")
        val root = openRoute<Activity>("/circle/dynamic").root()
        val row = root.rows(R.id.mNearByRecycleView, 1).row(0)

        row.findViewById<View>(R.id.mNearByLike).performClick()
        awaitRequest("POST", "appapi/dynamic/like/d1/1")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "like refused" })
        // The refused like leaves the count at 5.
        assertEquals("5", row.textOf(R.id.mNearByLike))

        (root.rows(R.id.mNearByRecycleView, 1).adapter as NearByAdapter).setupIsNeedShowDeleteButton(true)
        root.rows(R.id.mNearByRecycleView, 1).row(0).findViewById<View>(R.id.mNearByDelete).performClick()
        // Cancelling the confirm dialog must leave the list untouched.
        latestDialog().findViewById<View>(R.id.mCommonHintCancel).performClick()
        // The condition is never true, so this simply waits the full period, giving a stray DELETE
        // time to be recorded before the check.
        idleUntil(300) { false }
        assertTrue(!sent("DELETE", "appapi/dynamic/content/d1"))
        assertEquals(1, root.rows(R.id.mNearByRecycleView, 1).childCount)
    }

    @Test
    fun failedListShowsTheEmptyViewAndPicturesFollowTheirCount() {
        // no answer for the list: the stand-in refuses the read
        val root = openRoute<Activity>("/circle/dynamic").root()
        // With no answer registered, the read fails, and the page shows its 暂无数据 text.
        assertTrue(idleUntil { root.shownText("暂无数据") != null })

        // The picture view is built on its own here, so its layout can be checked without a feed
        // row.
        val pictures = DynamicPicView(root.context).apply { setCustomContext(root.context) }
        val first = pictures.findViewById<View>(R.id.mDynamicItemFirstImage)
        val pair = pictures.findViewById<View>(R.id.mDynamicItemSecondContainer)
        val grid = pictures.findViewById<android.widget.GridView>(R.id.mDynamicItemGrid)
        // One picture shows only the single image, two pictures show only the pair container, and
        // four show only the grid.
        pictures.showImages(listOf("a"))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(first.visibility, pair.visibility, grid.visibility))
        pictures.showImages(listOf("a", "b"))
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(first.visibility, pair.visibility, grid.visibility))
        pictures.showImages(mutableListOf("a", "b", "c", "d"))
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(first.visibility, pair.visibility, grid.visibility))
        // The grid's adapter holds all four pictures.
        assertEquals(4, grid.adapter.count)
    }

    @Test
    fun aFeedPageStillHearsCommentCountsAfterItsViewIsRebuilt() {
        StandIn.answer("GET", "appapi/dynamic/list/dynamic/newest/{pageNo}/{pageSize}", page(dynamic("d1", "u2", "hello", commentNum = 1)))
        val activity = openRoute<FragmentActivity>("/circle/dynamic")
        // The feed's pages live in the child fragment manager of the activity's first fragment.
        val pages = activity.supportFragmentManager.fragments[0].childFragmentManager
        // The 最新 page is the CircleNearByFragment whose "type" argument is 2.
        val newest = pages.fragments.filterIsInstance<CircleNearByFragment>().first { it.arguments!!.getInt("type") == 2 }
        activity.root().rows(R.id.mNearByRecycleView, 1)

        // the page reloads its first page as it comes back
        StandIn.answer("GET", "appapi/dynamic/list/dynamic/newest/{pageNo}/{pageSize}", page(dynamic("d1", "u2", "hello", commentNum = 5)))
        // Detaching and then attaching the page rebuilds its view. That makes it read the first
        // page again, now with commentNum 5.
        pages.beginTransaction().detach(newest).commitNow()
        pages.beginTransaction().attach(newest).commitNow()
        assertTrue(idleUntil { activity.root().rows(R.id.mNearByRecycleView, 1).row(0).textOf(R.id.mNearByComment) == "5" })
        // The comment-added event for d1 takes the rebuilt row from 5 to 6, which shows the page
        // still hears events after the rebuild.
        BusUtil.postEvent(CircleEvent.AddCommentSuccessEvent("d1"))
        assertTrue(idleUntil { activity.root().rows(R.id.mNearByRecycleView, 1).row(0).textOf(R.id.mNearByComment) == "6" })
    }
}
