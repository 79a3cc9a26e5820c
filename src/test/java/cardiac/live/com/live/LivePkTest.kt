/*
 * Tests the PK flow an anchor starts from the room's bottom bar. LiveChoosePkModeDialog loads its
 * options, the anchor picks a random or a chosen opponent, and the initiate POST goes out. Room
 * commands then carry the PK start and result. pk() builds the liveVideoPkBean body with
 * competition c1, time 300, stream s2, pkRoomRole 1 and punishment 60; its block changes or adds
 * fields. The result test reads competitionResult against pkRoomRole to decide which container
 * fills.
 */
package cardiac.live.com.live

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.live.LiveTesting.ok
import cardiac.live.com.live.view.dialog.LiveChoosePkModeDialog
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import com.suke.widget.SwitchButton
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LivePkTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /**
     * One key/value option: the key goes into the initiate path and the value into the dialog's
     * title text.
     */
    private fun option(key: String, value: String) = JSONObject().put("key", key).put("value", value)

    private fun pk(extra: JSONObject.() -> Unit) = JSONObject().put("liveVideoPkBean", JSONObject().put("liveVideoCompetitionId", "c1")
        .put("pkRoomRole", 1).put("competitionTime", "300").put("streamId", "s2").put("punishmentTime", 60).apply(extra))

    /** The anchor chooses punishment, length and a random opponent, challenges them; the PK starts split-screen and ends with a result. */
    @Test
    fun challengesARandomAnchor() {
        // With isOpenCompetition 1 in the options reply, the dialog's PK switch is expected to
        // come up checked.
        StandIn.answer("GET", "appapi/video/competition/option/r1", ok(JSONObject().put("isOpenCompetition", 1)
            .put("punishmentModelList", JSONArray().put(option("1", "唱首歌")))
            .put("competitionTimeList", JSONArray().put(option("5", "5分钟")))))
        val living = LiveRooms.anchorRoom()
        living.findViewById<LinearLayout>(R.id.mLiveBottomContainer).getChildAt(0).performClick()  // the PK item
        val dialog = latestDialog() as LiveChoosePkModeDialog
        assertTrue(idleUntil { dialog.findViewById<SwitchButton>(R.id.mSwitchPk).isChecked })

        StandIn.answer("GET", "appapi/video/competition/rival/match", ok(JSONObject().put("memberId", "a2").put("nickname", "主播乙").put("accountRoleRank", 3)))
        dialog.findViewById<RadioButton>(R.id.mPkRandomMatch).performClick()
        dialog.findViewById<View>(R.id.mPkOptionsNext).performClick()
        assertTrue(idleUntil { dialog.findViewById<TextView>(R.id.mPkRandName)?.text.toString() == "主播乙" })
        // The title joins the chosen values with slashes: punishment 唱首歌, time 5分钟, and the random
        // branch.
        assertEquals("您当前选择的是：唱首歌/PK5分钟/随机发起", dialog.findViewById<TextView>(R.id.mPkRandTitle).text.toString())

        // The path reads initiate/opponent/time key/punishment key: a2, 5 and 1 here.
        StandIn.answer("POST", "appapi/video/competition/initiate/a2/5/1", ok(JSONObject().put("id", "c1")))
        dialog.findViewById<View>(R.id.mPkRandomStartPk).performClick()
        awaitSent("POST", "appapi/video/competition/initiate/a2/5/1")
        // While the challenge waits for an answer, the dialog shows the challenged anchor's name.
        assertTrue(idleUntil { dialog.findViewById<TextView>(R.id.mRequestingName)?.text.toString() == "主播乙" })

        LiveRooms.command(living, 7, pk {})  // the opponent accepted: the room turns to PK
        assertTrue(idleUntil { !dialog.isShowing })
        // Two children in the PK container: this room's view and the opponent's.
        assertTrue(idleUntil { living.findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).childCount == 2 })

        LiveRooms.command(living, 16, pk { put("competitionResult", 1) })  // time is up: this side won
        // With pkRoomRole 1, result 1 puts one winner mark in the left container.
        assertTrue(idleUntil { living.findViewById<LinearLayout>(R.id.mWinnerLeftContainer).childCount == 1 })
    }

    /** The chosen-opponent branch: starting is refused until a listed anchor is picked, then that anchor is challenged. */
    @Test
    fun challengesAChosenAnchor() {
        StandIn.answer("GET", "appapi/video/competition/option/r1", ok(JSONObject().put("isOpenCompetition", 1)
            .put("punishmentModelList", JSONArray().put(option("2", "跳个舞")))
            .put("competitionTimeList", JSONArray().put(option("10", "10分钟")))))
        StandIn.answer("GET", "appapi/video/competition/rival/list", ok(JSONObject().put("list", JSONArray()
            .put(JSONObject().put("memberId", "a3").put("nickname", "主播丙").put("fullHeadPortraitUrl", "")))))
        val living = LiveRooms.anchorRoom()
        living.findViewById<LinearLayout>(R.id.mLiveBottomContainer).getChildAt(0).performClick()
        val dialog = latestDialog() as LiveChoosePkModeDialog
        assertTrue(idleUntil { dialog.findViewById<SwitchButton>(R.id.mSwitchPk).isChecked })

        dialog.findViewById<View>(R.id.mPkOptionsNext).performClick()
        // The rival list is asked for first with pageNum 1.
        assertEquals("1", awaitSent("GET", "appapi/video/competition/rival/list").getQueryParameter("pageNum"))
        assertEquals("您当前选择的是：跳个舞/PK10分钟/选择对手", dialog.findViewById<TextView>(R.id.mChooseTitle).text.toString())
        dialog.findViewById<View>(R.id.mChooseStartPk).performClick()
        // Starting before any opponent is picked only shows this toast.
        assertEquals("请选择PK对象", ShadowToast.getTextOfLatestToast())

        var row: View? = null
        // Layout is forced on each retry so the list's rows exist before the name is searched for.
        assertTrue(idleUntil { dialog.window!!.decorView.requestLayout(); row = find(dialog.window!!.decorView, "主播丙"); row != null })
        // Climbs from the name's TextView to the nearest clickable ancestor, which takes the row's
        // click.
        while (!row!!.isClickable) row = row!!.parent as View
        row!!.performClick()
        dialog.findViewById<View>(R.id.mChooseStartPk).performClick()
        // The path is built from a3, the picked anchor, and the keys 10 and 2 of the chosen time
        // and punishment.
        awaitSent("POST", "appapi/video/competition/initiate/a3/10/2")
    }

    /** The result is read from this room's side: the receiving room sees result 2 as its own win on the left; 3 is a draw. */
    @Test
    fun showsTheResultFromThisRoomsSide() {
        val living = LiveRooms.anchorRoom()
        val left = living.findViewById<LinearLayout>(R.id.mWinnerLeftContainer)
        val peace = living.findViewById<LinearLayout>(R.id.mPeaceContainer)
        // As the receiving side, with pkRoomRole 2, result 2 counts as this room's win on the
        // left.
        LiveRooms.command(living, 16, pk { put("pkRoomRole", 2).put("competitionResult", 2) })
        assertTrue(idleUntil { left.childCount == 1 && peace.childCount == 0 })
        // Result 3 empties the winner container and fills the draw container, so a later result
        // replaces the one shown before.
        LiveRooms.command(living, 16, pk { put("pkRoomRole", 2).put("competitionResult", 3) })
        assertTrue(idleUntil { left.childCount == 0 && peace.childCount == 1 })
    }

    /**
     * Depth-first search for the first TextView with exactly this text; returns null when there is
     * none.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else if (v is android.view.ViewGroup) (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull() else null
}
