/*
 * Exercises the short-video pager at /shortvideo/detail against StandIn answers. A page is
 * recognised by its tag and bound content, playback is checked on each page's PLVideoView, and
 * every action is checked by the request it sends and the text it changes. open supplies the route
 * extras directly, while the first test reaches the pager by tapping the author's list in
 * PersonShortVideoListFragment. The last test logs in as the author and checks that refused
 * actions leave counts and follow state unchanged.
 */
package cardiac.live.com.shortvideo

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.awaitRequest
import cardiac.live.com.circle.descendants
import cardiac.live.com.circle.freshTest
import cardiac.live.com.circle.login
import cardiac.live.com.circle.row
import cardiac.live.com.circle.rows
import cardiac.live.com.circle.textOf
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.shortvideo.view.dialog.ShortVideoGiftDialog
import cardiac.live.com.userprofile.fragment.PersonShortVideoListFragment
import cardiac.live.main.host
import cardiac.live.testing.Events
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.openRoute
import cardiac.live.testing.startNext
import com.pili.pldroid.player.widget.PLVideoView
import com.zhangyf.gift.RewardLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Watch short videos (/shortvideo/detail): swipe, like, follow, share, gift, comment, call the author. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoWatchTest {

    @Before
    fun setUp() {
        freshTest("me")
    }

    /**
     * The god id is derived from the member, so item("v1", "u2") gives memberMaleGodId "g-u2",
     * which the call event later carries.
     */
    private fun item(id: String, memberId: String) = JSONObject().put("dynamicVideoId", id).put("memberId", memberId)
        .put("memberMaleGodId", "g-$memberId").put("videoUrl", "https://cdn.example/$id.mp4").put("videoPrice", 30)

    /**
     * likeNum defaults to 5, so a like shows "6" and a refused like keeps "5"; heatNum 25300 is
     * rendered as "播放:2w".
     */
    private fun detail(id: String, memberId: String, likeNum: Int = 5) = ok(JSONObject()
        .put("dynamicVideoId", id).put("memberId", memberId).put("nickname", "n-$memberId").put("accountNumber", "10086")
        .put("content", "video $id").put("videoUrl", "https://cdn.example/$id.mp4").put("likeNum", likeNum).put("hasLike", 2)
        .put("isFocus", 2).put("commentNum", 2).put("heatNum", 25300).put("throbValue", 7))

    /** Opens the pager as a person's video list opens it, on the first of the videos. */
    private fun open(vararg items: JSONObject): RecyclerView {
        // Supplies the extras a person's list sends: the list as a JSON array, the start position
        // 0, the source, the user and page 1.
        val activity: Activity = openRoute("/shortvideo/detail") {
            withString("video_list", JSONArray(items.toList()).toString()).withInt("show_position", 0)
                .withString("from_direction", "from_person").withString("user_id", "u2").withInt("current_page_str", 1)
        }
        // Lets 300 ms of looper time pass before the recycler is read.
        passTime(300)
        return activity.findViewById(R.id.mVideoDetailRecycle)
    }

    private fun RecyclerView.page(id: String): View {
        var page: View? = null
        assertTrue("page $id shown", idleUntil {
            // A page counts only when its tag is the id and its content reads "video <id>", that
            // is, after the detail answer has been bound to it.
            page = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.tag == id && it.textOf(R.id.mVideoDetailContent) == "video $id" }
            page != null
        })
        return page!!
    }

    private fun View.player() = findViewById<PLVideoView>(R.id.mVideoView)

    @Test
    fun swipesLikesAndFollows() {
        StandIn.answer("GET", "appapi/dynamicVideo/info", detail("v1", "u2"))
        // the first page of the author's videos, as their profile lists it; a tap opens the pager there
        StandIn.answer("GET", "appapi/dynamicVideo/listInfo", list(item("v1", "u2"), item("v2", "u2")))
        host(PersonShortVideoListFragment.newInstance("u2")).view!!.rows(R.id.mPersonShortVideoList, 1).row(0).performClick()
        val pager = startNext().findViewById<RecyclerView>(R.id.mVideoDetailRecycle)
        passTime(300)
        val first = pager.page("v1")
        // The query key is spelled dynameicVideoId, as the app sends it.
        assertEquals("dynameicVideoId=v1", awaitRequest("GET", "appapi/dynamicVideo/info").getString("query"))
        assertEquals("n-u2", first.textOf(R.id.mVideoDetailName))
        // A heat of 25300 is shown in units of ten thousand, rounded down to "2w".
        assertEquals("播放:2w", first.textOf(R.id.mVideoDetailPlayCount))
        assertTrue(idleUntil { first.player().isPlaying })
        // The preload cover becomes INVISIBLE once the video plays.
        assertTrue(idleUntil { first.findViewById<View>(R.id.mSvPreloadView).visibility == View.INVISIBLE })

        first.findViewById<View>(R.id.mVideoDetailLike).performClick()
        awaitRequest("POST", "appapi/dynamicVideo/like/v1")
        // The count goes from likeNum 5 to 6 after a successful like.
        assertTrue(idleUntil { first.textOf(R.id.mVideoDetailLike) == "6" })

        first.findViewById<View>(R.id.mVideoDetailFocus).performClick()
        awaitRequest("POST", "appapi/fans/friend/u2")
        assertTrue(idleUntil { first.textOf(R.id.mVideoDetailFocus) == "已关注" })

        // swipe to the next video: it loads and plays, the first pauses, and the next page is asked for
        StandIn.answer("GET", "appapi/dynamicVideo/info", detail("v2", "u2", likeNum = 0))
        // statusCode 599 refuses the second list page, but the request is still recorded and
        // checked below.
        StandIn.answer("GET", "appapi/dynamicVideo/listInfo", "{\"statusCode\":599,\"message\":\"no second page\"}")
        pager.smoothScrollToPosition(1)
        // 2000 ms of looper time lets the smooth scroll settle on position 1.
        passTime(2000)
        val second = pager.page("v2")
        assertTrue(idleUntil { second.player().isPlaying })
        assertFalse(first.player().isPlaying)
        // Reaching the second video asks for page 2 of the author's list with page size 10.
        assertEquals("memberId=u2&pageNo=2&pageSize=10", awaitRequest("GET", "appapi/dynamicVideo/listInfo").getString("query"))
    }

    @Test
    fun sharesGiftsCommentsAndCalls() {
        StandIn.answer("GET", "appapi/dynamicVideo/info", detail("v1", "u2"))
        StandIn.answer("GET", "appapi/commodity/gift/list/{module}/{type}",
            ok(JSONArray().put(JSONObject().put("commodityLifeTimerId", "g7").put("commodityName", "玫瑰").put("price", 1))))
        StandIn.answer("GET", "appapi/dynamicVideo/comment/listInfo", ok(JSONObject().put("total", 1).put("list", JSONArray()
            .put(JSONObject().put("commentId", "c1").put("memberId", "u3").put("nicknameIng", "n-u3").put("comments", "nice").put("commentIdEd", "v1")))))
        val pager = open(item("v1", "u2"))
        val page = pager.page("v1")
        // Records bus events from here until unregister at the end of the test.
        val events = Events().register()

        // share: the share board (with the download button of videos), and the video counts one more forward
        page.findViewById<View>(R.id.mVideoDetailShare).performClick()
        // The share board must offer a "下载" entry among its items.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().listView.adapter.let { a -> (0 until a.count).any { a.getItem(it) == "下载" } })
        // Sharing sends a PUT whose key is spelled dynamicVideoId, unlike the dynameicVideoId used
        // by the info and comment queries.
        assertEquals("dynamicVideoId=v1", awaitRequest("PUT", "appapi/dynamicVideo/transpond").getString("query"))
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // a gift to the author shows in the video's gift barrage
        page.findViewById<View>(R.id.mVideoDetailGift).performClick()
        val host = pager.context as FragmentActivity
        // Waits until the gift dialog has inflated its item view, not merely until it has been
        // added.
        assertTrue(idleUntil { host.supportFragmentManager.fragments.any { it is ShortVideoGiftDialog && it.view?.findViewById<View>(R.id.mGiftItemDetailRoot) != null } })
        val gifts = host.supportFragmentManager.fragments.first { it is ShortVideoGiftDialog }.view!!
        gifts.findViewById<View>(R.id.mGiftItemDetailRoot).performClick()
        gifts.findViewById<View>(R.id.mGiftSend).performClick()
        val gift = awaitRequest("PUT", "appapi/dynamic/video/gift/buy/use").getString("query")
        // contains checks let the parameters appear in any order.
        assertTrue(gift, gift.contains("commodityLifeTimerId=g7") && gift.contains("receiverMemberId=u2"))
        val barrage = pager.rootView.findViewById<RewardLayout>(R.id.mShortVideoGift)
        // More than one descendant shows that an item was added to the barrage layout.
        assertTrue(idleUntil { barrage.descendants().size > 1 })

        // the comments of the video, and a new one
        page.findViewById<View>(R.id.mVideoShowDetailComment).performClick()
        val comments = latestDialog().window!!.decorView
        // The comment list asks page 1 of size 10 for this video.
        assertEquals("pageNo=1&pageSize=10&dynameicVideoId=v1", awaitRequest("GET", "appapi/dynamicVideo/comment/listInfo").getString("query"))
        assertEquals("nice", comments.rows(R.id.mCommentRecycle, 1).row(0).textOf(R.id.mCommentContent))
        comments.findViewById<View>(R.id.mShowMenuWidget).performClick()
        // A second latestDialog call returns the input box that opened over the comment list.
        val box = latestDialog().window!!.decorView
        box.descendants().filterIsInstance<EditText>().first().setText("great")
        box.descendants().filterIsInstance<Button>().first { it.text == "发送" }.performClick()
        // The new comment is sent with commentType=1 and the video's id.
        assertEquals("commentType=1&comment=great&id=v1", awaitRequest("POST", "appapi/dynamicVideo/comment/saveDynamicVideoComment").getString("query"))

        // a paid video call with the author (the page keeps its call buttons hidden; their action reaches the call provider)
        page.findViewById<View>(R.id.mSvMediaVideoContainer).performClick()
        // single() fails unless exactly one call invite was posted.
        val call = events.all<CommonEvent.InviteMaleVideoEvent>().single()
        // The invite carries the author, the author's god id and type 2.
        assertEquals(listOf("u2", "g-u2", 2), listOf(call.userId, call.memberGodId, call.type))
        events.unregister()
    }

    @Test
    fun refusedRequestsChangeNothing() {
        // Logs in as u2, the author of v1, so the follow button meets one's own video.
        login("u2")
        StandIn.answer("GET", "appapi/dynamicVideo/info", detail("v1", "u2"))
        // A refused like answers statusCode 500 with a message that becomes the toast.
        StandIn.answer("POST", "appapi/dynamicVideo/like/{dynameicVideoId}", "{\"statusCode\":500,\"message\":\"like later\"}")
        val page = open(item("v1", "u2")).page("v1")

        // one's own video: no following oneself
        page.findViewById<View>(R.id.mVideoDetailFocus).performClick()
        // Following oneself is refused with a toast, and no follow request is sent, as the last
        // line checks.
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast())
        // a refused like keeps the count and frees the button
        page.findViewById<View>(R.id.mVideoDetailLike).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "like later" })
        // A refused like keeps the count at 5 and leaves the button clickable again.
        assertEquals("5", page.textOf(R.id.mVideoDetailLike))
        assertTrue(page.findViewById<View>(R.id.mVideoDetailLike).isClickable)
        assertFalse(StandIn.requests().any { it.getString("path") == "appapi/fans/friend/u2" })
    }
}
