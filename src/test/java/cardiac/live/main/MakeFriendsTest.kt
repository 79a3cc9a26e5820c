package cardiac.live.main

import cardiac.live.backend.StandIn
import cardiac.live.com.circle.row
import cardiac.live.com.circle.rows
import cardiac.live.com.circle.textOf
import cardiac.live.com.main.R
import cardiac.live.makefriends.fragment.MainLoveListFragment
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H8 make friends: the hot and the new people lists (the new one with its banner row). */
@RunWith(RobolectricTestRunner::class)
class MakeFriendsTest {
    private fun person(id: String, status: Int = 2) = json("id" to id, "memberId" to id, "nickname" to "n-$id", "status" to status, "currentCity" to "武汉")

    @Test
    fun hotListShowsPeopleWithTheirState() {
        fresh()
        StandIn.answer("GET", "appapi/info/list/hot/{pageNo}/{pageSize}", ok(list(person("a"), person("b", status = 1))))
        val list = host(MainLoveListFragment.newInstance(1)).view!!.rows(R.id.mLoveListView, 2)
        awaitSent("GET", "appapi/info/list/hot/1/500")
        assertEquals(listOf("n-a", "心动", "在线", "武汉"), listOf(R.id.mMainLoveName, R.id.mTvLabel, R.id.mMainLovePeopleStatus, R.id.mTvCity).map { list.row(0).textOf(it) })
        assertEquals("离线", list.row(1).textOf(R.id.mMainLovePeopleStatus))
    }

    @Test
    fun newListGetsItsBannerAfterSixPeople() {
        fresh()
        StandIn.answer("GET", "appapi/info/list/new/{pageNo}/{pageSize}", ok(list(*(1..7).map { person("p$it") }.toTypedArray())))
        StandIn.answer("GET", "appapi/banner/list/{type}", ok(JSONArray().put(json("imageUrl" to "", "goType" to 0))))
        val root = host(MainLoveListFragment.newInstance(2)).view!!
        awaitSent("GET", "appapi/banner/list/9")
        val list = root.recycler(R.id.mLoveListView)
        assertTrue(idleUntil { list.adapter?.itemCount == 8 })
        assertEquals(3, list.adapter!!.getItemViewType(6))
        assertEquals("新秀", root.rows(R.id.mLoveListView, list.childCount).row(0).textOf(R.id.mTvLabel))
    }
}
