/*
 * Exercises the daily sign-in card through two states of the seeded week. In one, today is open:
 * signing saves, the card reloads and offers the reward, and claiming it closes the card and shows
 * the gift dialog. In the other, today is already received: a click sends no award request. week()
 * builds each state from one parameter, so the same seven-day data serves every step.
 */
package cardiac.live.main

import cardiac.live.backend.StandIn
import cardiac.live.com.circle.textOf
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.main.R
import cardiac.live.testing.awaitSent
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.sent
import cardiac.live.view.dialog.GetGiftSuccessfullyDialog
import cardiac.live.view.dialog.MainSignViewDialog
import com.google.android.flexbox.FlexboxLayout
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The daily sign-in card: the week, today's reward claimed once. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Days 0 and 1 have state 2, day 2 takes the given state and days 3 to 6 have state 0; each
     * number is 10 × (day + 1), so day 2 is worth 30.
     */
    private fun week(today: Int) = ok(json("signTimes" to 3, "signTag" to 2, "systemDailySignVos" to
        JSONArray((0..6).map { day -> json("state" to if (day < 2) 2 else if (day == 2) today else 0, "number" to 10 * (day + 1), "awardName" to "心动币", "type" to 1) })))

    /**
     * Each call builds a new SplashActivity as host and shows a new card on it.
     */
    private fun showCard() = MainSignViewDialog(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).apply { show() }

    @Test
    fun signTodayThenClaimTheReward() {
        fresh()
        StandIn.answer("GET", "appapi/member/sign/info", week(today = 0))
        val card = showCard()
        val root = card.window!!.decorView
        assertTrue(idleUntil { root.textOf(R.id.mMainSignSubmit) == "立即签到" })
        // The box must hold seven children, one per entry in systemDailySignVos.
        assertEquals(7, card.findViewById<FlexboxLayout>(R.id.mMainSignBox).childCount)
        assertEquals("你已经累计签到 3 天", root.textOf(R.id.mMainSignTotalDays))

        StandIn.answer("POST", "appapi/member/sign/save", ok(json("memberSignId" to "ms1")))
        // Both answers are set before the click, so the save yields memberSignId "ms1" and the
        // card's reload of the week sees today in state 1.
        StandIn.answer("GET", "appapi/member/sign/info", week(today = 1))
        card.click(R.id.mMainSignSubmit)
        awaitSent("POST", "appapi/member/sign/save")
        assertTrue(idleUntil { root.textOf(R.id.mMainSignSubmit) == "领取奖励" })

        card.click(R.id.mMainSignSubmit)
        // The award request must reuse the memberSignId the save returned.
        assertEquals("ms1", awaitSent("POST", "appapi/member/sign/get/sign/award").getQueryParameter("memberSignId"))
        assertTrue(idleUntil { !card.isShowing && latestDialog() is GetGiftSuccessfullyDialog })
        // The gift text joins awardName, "x" and day 2's number: 10 × (2 + 1) = 30.
        assertEquals("心动币x30", latestDialog().window!!.decorView.textOf(R.id.mTvGiftexplain))
        assertEquals("已成功领取奖励", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReceivedRewardIsNotClaimedAgain() {
        fresh()
        StandIn.answer("GET", "appapi/member/sign/info", week(today = 2))
        val card = showCard()
        awaitSent("GET", "appapi/member/sign/info")
        // A condition that is never true just runs the looper for 500 ms; the false result is
        // ignored.
        idleUntil(500) { false }
        assertEquals("已签到", card.window!!.decorView.textOf(R.id.mMainSignSubmit))
        card.click(R.id.mMainSignSubmit)
        idleUntil(500) { false }
        // Nothing was sent to the award route, so the click on a received day made no claim.
        assertTrue(sent("POST", "appapi/member/sign/get/sign/award").isEmpty())
    }
}
