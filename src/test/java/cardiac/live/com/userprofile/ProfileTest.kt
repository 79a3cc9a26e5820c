/*
 * Tests for another member's profile and the actions around it: follow, paid calls, block and
 * report from the header menu, and report by id. The profile helper answers the wallet and the
 * member detail before opening the screen. It waits for the name and the wallet request, so call
 * buttons see the coin balance. Calls either post an invite event or, without coins, open
 * recharge.
 */
package cardiac.live.com.userprofile

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.testing.Events
import cardiac.live.testing.awaitSent
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import com.ui_componet.search_editext.CustomSearchEdit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member's profile, follow / call from its bar, block and report from its "more" menu, report by id. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() = freshTest()

    /** Member m2's profile as /userinfo/detail shows it, with coins left in my wallet. */
    private fun profile(coins: Int = 10): Activity {
        // The wallet answer sets the coin balance the call buttons check.
        answer("GET", "appapi/wealth/wallet/value", obj("throbValue" to coins, "earnValue" to 0))
        // voicePrice 10 against the default 10 coins is enough for a voice call. singleChatId c9
        // is what the invite event carries as memberGodId.
        answer("GET", "appapi/info/other/detail/{id}", obj("id" to "m2", "memberId" to "m2", "nickname" to "Ann", "status" to 2,
            "accountNumber" to "100002", "fansNum" to 7, "voicePrice" to 10, "liveState" to 2, "gender" to 1, "liveVideoRoomNum" to 8,
            "fullHeadPortraitUrl" to "head/m2.png", "isFocus" to 2, "singleChatId" to "c9"))
        val screen = openRoute("/userinfo/detail") { withString("user_id", "m2") }
        waitText(screen, R.id.mTvUserName, "Ann")
        assertTrue(idleUntil { sent("GET", "appapi/wealth/wallet/value").isNotEmpty() })
        idleUntil(500) { false } // the wallet answer reaches the bar
        return screen
    }

    /**
     * The more button is taken to be the last shown ImageView in the header.
     */
    private fun Activity.more() = findViewById<View>(R.id.mHeadView).descendants().filterIsInstance<ImageView>().last { it.isShown }.performClick()

    @Test
    fun showsAMembersProfileAndLeavesAFootprint() {
        val screen = profile()
        // status 2 shows as 在线. gender 1 gives the room title 他的直播间, and the price reads as coins
        // per minute.
        assertEquals("在线", screen.text(R.id.mUserProfileStatus))
        assertEquals("ID:  100002", screen.text(R.id.tv_userId))
        assertEquals("粉丝:  7", screen.text(R.id.tvFans))
        assertEquals("10心动币/分钟", screen.text(R.id.mProfileVoicePrice))
        assertEquals("他的直播间", screen.text(R.id.tv_live_room_name))
        // Opening the profile records a visit for m2 and loads m2's photos.
        assertEquals("m2", awaitSent("POST", "appapi/member/visitor").getQueryParameter("beMemberId"))
        assertEquals("m2", awaitSent("GET", "appapi/info/image/photo/list").getQueryParameter("memberId"))
    }

    @Test
    fun followsAndCallsWhenCoinsRemain() {
        val events = Events().register()
        val bar = profile(coins = 10).findViewById<View>(R.id.mMemberBottomContainer)
        val follow = bar.findViewById<ImageView>(R.id.mMemberDetailFollow)
        follow.performClick()
        awaitSent("POST", "appapi/fans/friend/m2")
        // A successful follow swaps the icon to the followed drawable. The test compares resource
        // ids through the shadow.
        assertTrue(idleUntil { shadowOf(follow.drawable).createdFromResId == R.drawable.ic_userinfo_followed })

        // The voice button posts exactly one Invite1v1VideoEvent of type 1, carrying the member id
        // and the chat id c9.
        bar.findViewById<ImageView>(R.id.mMemberDetailVoice).performClick()
        val call = events.all<CommonEvent.Invite1v1VideoEvent>().single()
        assertEquals("m2", call.userId)
        assertEquals("c9", call.memberGodId)
        assertEquals(1, call.type)
        events.unregister()
    }

    @Test
    fun withoutCoinsACallOpensRecharge() {
        val events = Events().register()
        // With 0 coins the video button shows a toast and starts the recharge activity. No invite
        // event is posted.
        profile(coins = 0).findViewById<View>(R.id.mMemberDetailVideo).performClick()
        waitToast("心动币余额不足，请进行充值")
        assertEquals("cardiac.live.com.userprofile.activity.UserRechargeActivity", nextStartedActivity()!!.component!!.className)
        assertTrue(events.all<CommonEvent.Invite1v1VideoEvent>().isEmpty())
        events.unregister()
    }

    @Test
    fun blocksAndReportsFromTheMoreMenu() {
        val screen = profile()
        screen.more()
        // Blocking posts blackMemberId=m2 and then shows a hint dialog.
        latestDialog().click(R.id.mUserProfileBlack)
        assertEquals("blackMemberId=m2", request("POST", "appapi/member/blacklist/save").getString("query"))
        assertTrue(idleUntil { latestDialog().findViewById<View>(R.id.mOnlyHintRoot) != null })

        screen.more()
        latestDialog().click(R.id.mUserProfileReport)
        val report = latestDialog()
        report.click(R.id.mUserReportConfirm)
        waitToast("请选择举报信息")
        // Confirming with no reason picked is refused with a toast. Position 2, the third reason,
        // sends 性别不符.
        report.findViewById<ListView>(R.id.mUserProfileReportList).performItemClick(null, 2, 2)
        report.click(R.id.mUserReportConfirm)
        val sentReport = awaitSent("POST", "appapi/member/operate/report")
        assertEquals("m2", sentReport.getQueryParameter("id"))
        assertEquals("性别不符", sentReport.getQueryParameter("content"))
    }

    @Test
    fun reportByIdIsRefusedUntilBothFieldsAreFilled() {
        val screen = openRoute("/userinfo/report")
        // The id is checked before the content, so each missing field gives its own toast in that
        // order.
        screen.click(R.id.mUserReportSubmit)
        waitToast("请填写举报Id")
        screen.findViewById<CustomSearchEdit>(R.id.mUserReportSearch).setText("100002")
        screen.click(R.id.mUserReportSubmit)
        waitToast("请输入举报内容")
        screen.findViewById<EditText>(R.id.mUserReportEdit).setText("骚扰")
        // The counter shows typed length over 400: the two characters 骚扰 give 2/400.
        assertEquals("2/400", screen.text(R.id.mUserReportLimit))
    }
}
