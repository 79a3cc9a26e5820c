/*
 * Covers the nearby pages: the entertainment fragment's industry tabs and company list, the people
 * list on the main screen, and the live-room fragment. The location comes from the
 * locaion_latitude and locaion_longitude floats that locate() writes (30.5 and 114.3), and those
 * values are expected back as query parameters. Company and person rows are built by the two JSON
 * helpers. A company's page opens with the token returned by the third-party auth POST, while a
 * guest gets a LoginNowEvent instead.
 */
package cardiac.live.main

import android.Manifest
import android.view.View
import android.widget.GridView
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.row
import cardiac.live.com.circle.rows
import cardiac.live.com.circle.shownText
import cardiac.live.com.circle.textOf
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.main.R
import cardiac.live.firstpage.fragment.NearByEntertainmentFragment
import cardiac.live.firstpage.fragment.NearLiveFragment
import cardiac.live.com.livecard.SplashActivity
import org.robolectric.Robolectric
import cardiac.live.testing.Events
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Nearby entertainment (industry tags, companies, a company's page); nearby people; nearby live rooms. */
@RunWith(RobolectricTestRunner::class)
class NearbyTest {

    /**
     * distance is in metres: 820.4 shows as <820米 and 2345.0 shows as 2.35km.
     */
    private fun company(id: String, name: String, distance: Double) =
        json("id" to id, "companyName" to name, "distance" to distance, "industryTwoName" to "KTV", "cityName" to "武汉", "detailAddress" to "光谷")

    /**
     * In the people list, status 2 shows as 在线 and status 3 as 忙碌.
     */
    private fun person(id: String, name: String, status: Int) =
        json("memberId" to id, "nickname" to name, "status" to status, "currentCity" to "武汉", "signature" to "hi $name")

    @Test
    fun companiesByIndustryOpenTheirPage() {
        fresh(); locate()
        // Two industries are given; the list loads the first one, i1, on start.
        StandIn.answer("GET", "career/company/industry/list/app/v2", ok(JSONArray().put(json("id" to "i1", "name" to "KTV")).put(json("id" to "i2", "name" to "酒吧"))))
        val photos = JSONArray().put(json("fullPathUrl" to "https://localhost/p1.png")).put(json("fullPathUrl" to "https://localhost/p2.png"))
        // Only 星光 carries photos, and its two photos fill its grid.
        StandIn.answer("GET", "career/company/list/live/nearby/company", ok(list(company("c1", "星光", 820.4).put("careerCompanyImageVoList", photos), company("c2", "月亮", 2345.0))))
        val root = host(NearByEntertainmentFragment()).view!!

        val list = root.rows(R.id.mNearByEntertainmentList, 2)
        assertEquals("星光", list.row(0).textOf(R.id.mNearbyEntertainmentName))
        // The grid fills after the row is bound, so the check waits for two children.
        assertTrue(idleUntil { list.row(0).findViewById<GridView>(R.id.mNearByETGrid).childCount == 2 })
        assertEquals("<820米", list.row(0).textOf(R.id.mNearByEntertainmentDistance))
        // 2345.0 metres is shown in kilometres with two decimals: 2.35km.
        assertEquals("2.35km", list.row(1).textOf(R.id.mNearByEntertainmentDistance))
        val first = awaitSent("GET", "career/company/list/live/nearby/company")
        // The first query names industry i1, page 1 and the latitude 30.5 written by locate().
        assertEquals(listOf("i1", "1", "30.5"), listOf("industryId", "pageNum", "latitude").map { first.getQueryParameter(it) })

        root.findViewById<TabLayout>(R.id.mEntertainmentTab).getTabAt(1)!!.select()
        // Selecting tab 1 reloads the list for industry i2; sent returns every matching request,
        // so any() finds it among the earlier ones.
        assertTrue(idleUntil { sent("GET", "career/company/list/live/nearby/company").any { it.getQueryParameter("industryId") == "i2" } })

        // The tap first fetches the token web-t, which is placed in the company page's URL.
        StandIn.answer("POST", "career/login/auth/third/party", ok(json("token" to "web-t")))
        root.rows(R.id.mNearByEntertainmentList, 2).row(0).findViewById<View>(R.id.mLayoutNearby).performClick()
        // The URL ends with the token, the company id c1 and the fixed hasandroid and source
        // parameters.
        assertTrue(nextStartedActivity()!!.getStringExtra("web_url")!!.endsWith("companyDetail?token=web-t&id=c1&hasandroid=1&source=app"))
    }

    @Test
    fun aGuestTappingACompanyIsAskedToLogIn() {
        fresh(logged = false); locate()
        StandIn.answer("GET", "career/company/industry/list/app/v2", ok(JSONArray().put(json("id" to "i1", "name" to "KTV"))))
        StandIn.answer("GET", "career/company/list/live/nearby/company", ok(list(company("c1", "星光", 10.0))))
        val events = Events().register()
        val root = host(NearByEntertainmentFragment()).view!!
        root.rows(R.id.mNearByEntertainmentList, 1).row(0).findViewById<View>(R.id.mLayoutNearby).performClick()
        assertEquals(1, events.all<LoginEvent.LoginNowEvent>().size)
        // A guest's tap stops before the auth request is sent.
        assertTrue(sent("POST", "career/login/auth/third/party").isEmpty())
    }

    @Test
    fun nearbyPeopleNeedALocation() {
        fresh()
        val main = openRoute("/main/mainActivity")
        val root = main.window.decorView
        // With no stored location, the people page shows this prompt instead of a list.
        assertTrue(idleUntil { root.shownText("无法定位，请开启定位权限>>") != null })
        // the location is asked for at the first start
        assertTrue(idleUntil { shadowOf(main).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true })
        // No around request may go out before a location exists; matching by path prefix catches
        // any page values.
        assertTrue(StandIn.requests().none { it.getString("path").startsWith("appapi/info/list/around") })

        // located now: a tap on the prompt loads the people around
        locate()
        StandIn.answer("GET", "appapi/info/list/around/{pageNo}/{pageSize}", ok(list(person("p1", "Amy", 2), person("p2", "Bob", 3))))
        (root.shownText("无法定位，请开启定位权限>>")!!.parent as View).performClick()
        val list = root.rows(R.id.mNearByPeopleList, 2)
        assertEquals("Amy", list.row(0).textOf(R.id.mNearPeopleName))
        assertEquals("在线", list.row(0).textOf(R.id.mNearPeopleOnlineStatus))
        // Bob was given status 3, shown as 忙碌.
        assertEquals("忙碌", list.row(1).textOf(R.id.mNearPeopleOnlineStatus))
        val query = awaitSent("GET", "appapi/info/list/around/1/30")
        // The around query carries both coordinates, and onlyVip and onlyNobility as 1, for page 1
        // of 30.
        assertEquals(listOf("30.5", "114.3", "1", "1"), listOf("latitude", "longitude", "onlyVip", "onlyNobility").map { query.getQueryParameter(it) })
    }

    /** A location south of the equator is a location all the same: the people around it are listed. */
    @Test
    fun nearbyPeopleAroundASouthernLocation() {
        fresh()
        // A negative latitude, -33.9, must reach the query unchanged.
        getSharePrefrences().edit().putFloat("locaion_latitude", -33.9f).putFloat("locaion_longitude", 151.2f).commit()
        StandIn.answer("GET", "appapi/info/list/around/{pageNo}/{pageSize}", ok(list(person("p1", "Amy", 2))))
        val root = openRoute("/main/mainActivity").window.decorView
        val query = awaitSent("GET", "appapi/info/list/around/1/30")
        assertEquals(listOf("-33.9", "151.2"), listOf("latitude", "longitude").map { query.getQueryParameter(it) })
        assertEquals("Amy", root.rows(R.id.mNearByPeopleList, 1).row(0).textOf(R.id.mNearPeopleName))
    }

    @Test
    fun nearbyLiveRoomsListAndJoin() {
        fresh(); locate()
        // Room v2 is hosted by me, the logged-in id set by fresh(); beginTime is the current time.
        val room = { id: String, host: String -> json("id" to id, "createMemberId" to host, "nickname" to "n-$host", "roomName" to "room $id", "age" to 20, "distance" to 500.0, "onlineNumber" to 8, "beginTime" to System.currentTimeMillis()) }
        StandIn.answer("GET", "appapi/video/broadcast/list/around/{pageNo}/{pageSize}", ok(list(room("v1", "amy"), room("v2", "me"))))
        // The fragment is added to a SplashActivity here instead of going through host().
        val screen = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val fragment = NearLiveFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.view!!.rows(R.id.mNearByPeopleList, 2)
        // The live query is asked for page 1 of 10 and must carry longitude 114.3 and latitude
        // 30.5.
        assertEquals(listOf("114.3", "30.5"), listOf("longitude", "latitude").map { awaitSent("GET", "appapi/video/broadcast/list/around/1/10").getQueryParameter(it) })
        assertEquals(listOf("n-amy", "room v1"), listOf(R.id.mHomeLiveName, R.id.mHomeLiveContent).map { list.row(0).textOf(it) })
        // Only the end of the description is checked: onlineNumber 8 shown as 8人观看.
        assertTrue(list.row(0).textOf(R.id.mHomeDesc).endsWith("8人观看"))

        // my own room is not joined; another's room is checked for a password
        list.row(1).performClick()
        list.row(0).performClick()
        assertEquals("v1", awaitSent("GET", "appapi/video/room/join/verify").getQueryParameter("id"))
        // Exactly one verify request was sent, for v1, which confirms that the click on v2 sent
        // none.
        assertEquals(1, sent("GET", "appapi/video/room/join/verify").size)
    }
}
