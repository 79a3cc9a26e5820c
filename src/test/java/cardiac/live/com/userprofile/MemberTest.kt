package cardiac.live.com.userprofile

import android.content.Intent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.userprofile.module.ApplyMediaHelper
import cardiac.live.com.userprofile.view.dialog.UserProfileMoreDialog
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
import org.robolectric.shadows.ShadowDialog

/** U2, U3, U5: follow / call from a member's profile bar, block and report from its "more" menu, report by id. */
@RunWith(RobolectricTestRunner::class)
class MemberTest {

    @Before
    fun setUp() = freshTest()

    /** The profile's bottom bar for member m2, as ProfileUserInfoDetailActivity builds it. */
    private fun bar(coins: Int): FrameLayout {
        answer("GET", "appapi/wealth/wallet/value", obj("throbValue" to coins, "earnValue" to 0))
        val host = openRoute("/userinfo/aboutUs")
        val container = FrameLayout(host)
        val detail = MineMemberInfoBean.DataBean().apply { memberId = "m2"; isFocus = 2; singleChatId = "c9" }
        ApplyMediaHelper(host, container, Intent().putExtra("user_id", "m2")).addButtonByUser(detail)
        assertTrue(idleUntil { sent("GET", "appapi/wealth/wallet/value").isNotEmpty() })
        idleUntil(200) { false }
        return container
    }

    @Test
    fun followsAndCallsWhenCoinsRemain() {
        val events = Events().register()
        val bar = bar(coins = 10)
        val follow = bar.findViewById<ImageView>(R.id.mMemberDetailFollow)
        follow.performClick()
        awaitSent("POST", "appapi/fans/friend/m2")
        assertTrue(idleUntil { shadowOf(follow.drawable).createdFromResId == R.drawable.ic_userinfo_followed })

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
        bar(coins = 0).findViewById<ImageView>(R.id.mMemberDetailVideo).performClick()
        waitToast("心动币余额不足，请进行充值")
        assertEquals("cardiac.live.com.userprofile.activity.UserRechargeActivity", nextStartedActivity()!!.component!!.className)
        assertTrue(events.all<CommonEvent.Invite1v1VideoEvent>().isEmpty())
        events.unregister()
    }

    @Test
    fun blocksAndReportsFromTheMoreMenu() {
        val host = openRoute("/userinfo/aboutUs")
        UserProfileMoreDialog(host).apply { mUserId = "m2"; show() }.click(R.id.mUserProfileBlack)
        assertEquals("blackMemberId=m2", request("POST", "appapi/member/blacklist/save").getString("query"))
        assertTrue(idleUntil { latestDialog().findViewById<android.view.View>(R.id.mOnlyHintRoot) != null })

        UserProfileMoreDialog(host).apply { mUserId = "m2"; show() }.click(R.id.mUserProfileReport)
        val report = latestDialog()
        report.click(R.id.mUserReportConfirm)
        waitToast("请选择举报信息")
        val reasons = report.findViewById<ListView>(R.id.mUserProfileReportList)
        reasons.performItemClick(null, 2, 2)
        report.click(R.id.mUserReportConfirm)
        val sentReport = awaitSent("POST", "appapi/member/operate/report")
        assertEquals("m2", sentReport.getQueryParameter("id"))
        assertEquals("性别不符", sentReport.getQueryParameter("content"))
    }

    @Test
    fun reportByIdIsRefusedUntilBothFieldsAreFilled() {
        val screen = openRoute("/userinfo/report")
        screen.click(R.id.mUserReportSubmit)
        waitToast("请填写举报Id")
        screen.findViewById<CustomSearchEdit>(R.id.mUserReportSearch).setText("100002")
        screen.click(R.id.mUserReportSubmit)
        waitToast("请输入举报内容")
        screen.findViewById<EditText>(R.id.mUserReportEdit).setText("骚扰")
        assertEquals("2/400", screen.text(R.id.mUserReportLimit))
    }
}
