package cardiac.live.com.circle

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.follow.fragment.CircleFollowFragment
import cardiac.live.com.livecardiacandroid.view.HorizontalListView
import cardiac.live.testing.idleUntil
import com.ui_componet.search_editext.CustomSearchEdit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Follow / recommend: big-V and nearby lists, follow one and all, the /circle/follow list and its search. */
@RunWith(RobolectricTestRunner::class)
class CircleFollowTest {

    @Before
    fun setUp() {
        freshTest("me")
    }

    /**
     * Builds a member as the lists return it, with both "isFollowed" and "isFollwed" set to the
     * same flag. The distance is 1500.
     */
    private fun member(id: String, followed: Boolean = false) = JSONObject().put("id", id).put("nickname", "n-$id")
        .put("signature", "hi").put("currentCity", "深圳").put("distance", 1500f).put("isFollowed", followed).put("isFollwed", followed)

    /**
     * A HorizontalListView holds the cards inside its first child, so index counts cards within
     * that inner group.
     */
    private fun HorizontalListView.card(index: Int): View = (getChildAt(0) as android.view.ViewGroup).getChildAt(index)

    @Test
    fun recommendsFollowsOneAndAllThenListsAndSearches() {
        // The merged answer has an empty dynamic list, two unfollowed big Vs (b1, b2), and two
        // nearby members of whom only n2 is already followed.
        val merge = JSONObject().put("dynamicPage", JSONObject().put("list", JSONArray()))
            .put("fansMemberList", JSONArray(listOf(member("b1"), member("b2"))))
            .put("distanceMemberList", JSONArray(listOf(member("n1"), member("n2", followed = true))))
        StandIn.answer("GET", "appapi/fans/attention/merge", JSONObject().put("statusCode", 200).put("data", merge).toString())
        // nothing in the app shows CircleFollowFragment yet, so a bare activity hosts it
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment is added with commitNow, so it is in place before the root is read.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CircleFollowFragment()).commitNow()
        val root = host.root()
        assertTrue(idleUntil { root.shown(R.id.mFansListView).isNotEmpty() })
        val bigV = root.findViewById<HorizontalListView>(R.id.mFansListView)
        assertEquals("n-b2", bigV.card(1).textOf(R.id.mFansName))
        // The label counts the big Vs not yet followed: b1 and b2 give 2.
        assertEquals("全部关注2人", root.textOf(R.id.mFollowAllFans))

        // follow one big V
        bigV.card(0).findViewById<View>(R.id.mFansFollow).performClick()
        awaitRequest("POST", "appapi/fans/friend/b1")
        // Following b1 leaves one unfollowed big V, so the label goes from 2 to 1, and b1's button
        // reads 已关注.
        assertTrue(idleUntil { root.textOf(R.id.mFollowAllFans) == "全部关注1人" })
        assertEquals("已关注", bigV.card(0).textOf(R.id.mFansFollow))

        // follow all nearby members not yet followed
        root.findViewById<View>(R.id.mFollowAllNearBy).performClick()
        // Following all nearby members sends only n1, since n2 is already followed.
        assertEquals("ids=n1", awaitRequest("POST", "appapi/fans/batch/friend").getString("query"))
        assertTrue(idleUntil { root.textOf(R.id.mFollowAllNearBy) == "已全部关注" })

        // "more" opens /circle/follow with the big-V list
        StandIn.answer("GET", "appapi/fans/list/max/fans", page(member("v1"), member("v2")))
        root.findViewById<View>(R.id.mFollowBigVMore).performClick()
        // The more button starts an activity, which is then built from that very intent so it
        // receives its extras.
        val intent = cardiac.live.testing.nextStartedActivity()!!
        val follow = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The big-V list asks for page 1 of ten with an empty queryParam.
        assertEquals("pageNo=1&pageSize=10&queryParam=", awaitRequest("GET", "appapi/fans/list/max/fans").getString("query"))
        val list = follow.root().rows(R.id.mFollowRecycle, 2)
        // Rows in the big-V list hide the address view.
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.mFollowAddress).visibility)
        list.row(1).findViewById<View>(R.id.mFollowButton).performClick()
        awaitRequest("POST", "appapi/fans/friend/v2")
        assertTrue(idleUntil { follow.root().rows(R.id.mFollowRecycle, 2).row(1).textOf(R.id.mFollowButton) == "已关注" })

        // search the same list
        StandIn.reset()
        // Reset drops the earlier GET, so the awaited request is the search, and v9 becomes the
        // answer.
        StandIn.answer("GET", "appapi/fans/list/max/fans", page(member("v9")))
        // The search dialog opens from the last shown ImageView in the head view.
        follow.findViewById<View>(R.id.mHeadView).descendants().filterIsInstance<ImageView>().last { it.isShown }.performClick()
        val search = latestDialog().window!!.decorView
        search.findViewById<CustomSearchEdit>(R.id.mFollowSearchEdit).setText("v9")
        // Setting the text alone sends the search, with queryParam=v9.
        assertEquals("pageNo=1&pageSize=10&queryParam=v9", awaitRequest("GET", "appapi/fans/list/max/fans").getString("query"))
        assertEquals("n-v9", search.rows(R.id.mSearchListRecycle, 1).row(0).textOf(R.id.mFollowName))
    }

    @Test
    fun refusedFollowKeepsTheButton() {
        StandIn.answer("GET", "appapi/fans/list/min/distance", page(member("v1")))
        StandIn.answer("POST", "appapi/fans/friend/{memberId}", "{\"statusCode\":500,\"message\":\"cannot follow\"}")
        // The follow_type extra selects the nearby list, which reads
        // appapi/fans/list/min/distance.
        val follow = openRoute<Activity>("/circle/follow") { withString("follow_type", "follow_nearby") }
        // A distance of 1500 shows as 1.50km, that is 1500 divided by 1000 with two decimals.
        val row = follow.root().rows(R.id.mFollowRecycle, 1).row(0)
        // the nearby list shows the distance
        assertEquals("1.50km", row.textOf(R.id.mFollowAddress))

        row.findViewById<View>(R.id.mFollowButton).performClick()
        awaitRequest("POST", "appapi/fans/friend/v1")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "cannot follow" })
        // After the refused follow, the button still reads +关注.
        assertEquals("+关注", row.textOf(R.id.mFollowButton))
    }
}
