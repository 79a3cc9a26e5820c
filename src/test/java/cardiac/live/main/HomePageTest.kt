/*
 * Hosts FirstPageFragment and the all-category screen under Robolectric with canned answers,
 * checking the home banner cell, the skill grid, the three nearby tabs and where each tap leads.
 * Each test calls fresh(), and for the home page also locate(), before registering answers. It
 * then waits for the asynchronous loads with awaitSent and idleUntil before reading adapters. Taps
 * are checked through nextStartedActivity: a skill travels as JSON in the category_obj extra and
 * is matched by its id text.
 */
package cardiac.live.main

import android.view.View
import androidx.viewpager.widget.ViewPager
import cardiac.live.backend.StandIn
import cardiac.live.com.circle.shownText
import cardiac.live.com.circle.textOf
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.bean.SkillCategoryBean
import cardiac.live.firstpage.fragment.FirstPageFragment
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import cardiac.live.view.dialog.NearPeopleFilterDialog
import com.ui_componet.list.NestedGridView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home page (banner cell, skill grid, the three nearby tabs); all skill categories. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    /**
     * Builds one skill entry with an empty icon url; only id and detailsName are checked.
     */
    private fun skill(id: String, name: String) = json("id" to id, "detailsName" to name, "detailsIconUrl" to "")

    @Test
    fun homeShowsItsBannerSkillsAndNearbyTabs() {
        fresh(); locate()
        // {type} matches any banner type; the home page asks for type 8.
        StandIn.answer("GET", "appapi/banner/list/{type}", ok(JSONArray().put(json("imageUrl" to "https://localhost/b.png", "goType" to 0))))
        // Six skills are more than the grid shows. The grid takes four skills plus a 全部分类 cell,
        // which gives five cells.
        StandIn.answer("GET", "appapi/member/skill/classify/second/list", ok(JSONArray((1..6).map { skill("s$it", "技能$it") })))
        val root = host(FirstPageFragment()).view!!
        awaitSent("GET", "appapi/banner/list/8")
        // The single banner fills the extra-function grid as one cell.
        assertTrue(idleUntil { root.findViewById<NestedGridView>(R.id.mFirstPageExtraFunction).adapter?.count == 1 })
        // four skills and the way to all of them
        val grid = root.findViewById<NestedGridView>(R.id.mFirstPageFunction)
        assertTrue(idleUntil { grid.adapter?.count == 5 })
        // Position 0 is the first server skill, and position 4 is the added 全部分类 entry.
        assertEquals(listOf("技能1", "全部分类"), listOf(0, 4).map { (grid.adapter.getItem(it) as SkillCategoryBean.DataBean).detailsName })
        // performItemClick with a null view and id 0 is enough to run the grid's item listener.
        grid.performItemClick(null, 0, 0)
        assertTrue(nextStartedActivity()!!.getStringExtra("category_obj")!!.contains("\"id\":\"s1\""))
        grid.performItemClick(null, 4, 0)
        assertEquals("cardiac.live.activity.MainAllCategoryActivity", nextStartedActivity()!!.component!!.className)

        // the three nearby tabs; dynamics first, with the publish button
        val pager = root.findViewById<ViewPager>(R.id.mFirstPageViewPager)
        // The pager holds the three nearby tabs, and the first tab loads nearby dynamics right
        // away.
        assertEquals(3, pager.adapter!!.count)
        awaitSent("GET", "appapi/dynamic/list/nearby")
        assertTrue(root.findViewById<View>(R.id.mFirstPageFunctionPublish).isShown)
        (root.shownText("附近的人")!!.parent as View).performClick()
        assertEquals(1, pager.currentItem)
        // Selecting the second tab sends the around-list request.
        awaitSent("GET", "appapi/info/list/around/1/30")
        root.findViewById<View>(R.id.mFirstPageFunctionFilter).performClick()
        // On the people tab, the filter button opens NearPeopleFilterDialog.
        assertTrue(latestDialog() is NearPeopleFilterDialog)
        (root.shownText("附近的娱乐")!!.parent as View).performClick()
        assertEquals(2, pager.currentItem)
        // The third tab shows neither the filter button nor the publish button.
        assertTrue(!root.findViewById<View>(R.id.mFirstPageFunctionFilter).isShown && !root.findViewById<View>(R.id.mFirstPageFunctionPublish).isShown)
    }

    /** With fewer than four skills there is no "全部分类" cell, and the last skill opens its own list. */
    @Test
    fun lastOfAFewSkillsOpensItsList() {
        fresh(); locate()
        // Three skills are fewer than four, so there is no 全部分类 cell and position 2 is skill s3
        // itself.
        StandIn.answer("GET", "appapi/member/skill/classify/second/list", ok(JSONArray((1..3).map { skill("s$it", "技能$it") })))
        val grid = host(FirstPageFragment()).view!!.findViewById<NestedGridView>(R.id.mFirstPageFunction)
        assertTrue(idleUntil { grid.adapter?.count == 3 })
        grid.performItemClick(null, 2, 0)
        val intent = nextStartedActivity()!!
        // The last of a few skills opens SkillCategoryActivity instead of the all-category screen.
        assertEquals("cardiac.live.com.userprofile.activity.SkillCategoryActivity", intent.component!!.className)
        assertTrue(intent.getStringExtra("category_obj")!!.contains("\"id\":\"s3\""))
    }

    @Test
    fun allCategoriesListEachGroupWithItsSkills() {
        fresh()
        // Two groups: 游戏 with two skills and 音乐 with one.
        val games = JSONObject().put("id", "g").put("classifyName", "游戏").put("subList", JSONArray().put(skill("s1", "王者")).put(skill("s2", "吃鸡")))
        val music = JSONObject().put("id", "m").put("classifyName", "音乐").put("subList", JSONArray().put(skill("s3", "唱歌")))
        StandIn.answer("GET", "appapi/member/skill/classify/all/list", ok(JSONArray().put(games).put(music)))
        val screen = openRoute("/main/allcategory")
        val root = screen.window.decorView
        assertTrue(idleUntil { root.shownText("音乐") != null })
        // The heading shown is 游戏指导, while the server's group name is 游戏.
        assertTrue(root.shownText("游戏指导") != null)
        // The first grid text found is 王者, the first skill of the first group.
        assertEquals("王者", root.textOf(R.id.mAllCategoryGridText))
        (root.shownText("吃鸡")!!.parent as View).performClick()
        assertTrue(nextStartedActivity()!!.getStringExtra("category_obj")!!.contains("\"id\":\"s2\""))
    }
}
