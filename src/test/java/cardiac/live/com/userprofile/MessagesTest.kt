/*
 * Tests for the feedback form and the message screens. The feedback test picks a type through a
 * dialog and is refused while the text is empty. Once text is entered it is sent and the screen
 * closes. The message test answers one paging path twice: first with a notice for the
 * conversations screen, then with a union application. The application is agreed to in the
 * messages screen, which reloads its list.
 */
package cardiac.live.com.userprofile

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.testing.awaitSent
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.openMainTab
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import cardiac.live.testing.startNext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback (an empty one is refused; one without pictures is sent), messages (conversations, union applications). */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    @Before
    fun setUp() = freshTest()

    @Test
    fun feedbackWithoutPicturesIsSentAndAnEmptyOneRefused() {
        val screen = openRoute("/userinfo/feedback")
        // The type chooser opens a dialog. Picking advice and confirming puts 建议 on the chooser,
        // and the sent request carries type 2.
        screen.click(R.id.mChooseFeedbackType)
        latestDialog().click(R.id.mFeedbackTypeAdvice)
        latestDialog().click(R.id.mFeedbackTypeConfirm)
        assertEquals("建议", screen.text(R.id.mChooseFeedbackType))

        // With the text box empty, submitting sets an error on the edit box instead of posting.
        screen.click(R.id.mFeedbackSubmit)
        assertEquals(screen.getString(R.string.please_input_something), screen.findViewById<EditText>(R.id.mFeedbackEdit).error.toString())
        // The condition never holds, so this idles for the whole window. Any stray feedback
        // request has time to go out before the test asserts that none was sent.
        idleUntil(300) { false }
        assertTrue(sent("POST", "appapi/system/feedback").isEmpty())

        screen.findViewById<EditText>(R.id.mFeedbackEdit).setText("列表加载慢")
        screen.click(R.id.mFeedbackSubmit)
        val feedback = awaitSent("POST", "appapi/system/feedback")
        assertEquals("列表加载慢", feedback.getQueryParameter("content"))
        assertEquals("2", feedback.getQueryParameter("type"))
        // A successful send finishes the feedback screen.
        assertTrue(idleUntil { screen.isFinishing })
    }

    @Test
    fun conversationsShowTheLatestNoticeAndApplicationsAreAnswered() {
        // The first answer is a single notice with messageType 1, shown on the conversations
        // screen.
        answer("GET", "appapi/message/list/paging/{pageNo}/{pageSize}", page(obj("id" to "n1", "title" to "欢迎加入", "messageType" to 1)))
        // the messages entry of the 约会 tab
        openMainTab(R.id.mMainTabDate).click(R.id.mMainMsgContainer)
        // This is the conversations activity started by the messages entry.
        val conversations = startNext()
        val notice = conversations.window.decorView.descendants().filterIsInstance<TextView>()
        assertTrue(idleUntil { notice.any { it.text.contains("欢迎加入") } })
        // The conversations screen pages from 1 with size 10 and asks for type 1.
        assertEquals("1", awaitSent("GET", "appapi/message/list/paging/1/10").getQueryParameter("type"))

        // Answering the same path again makes later loads return an application. Its dataParameter
        // goes in as a JSON string, not a nested object.
        answer("GET", "appapi/message/list/paging/{pageNo}/{pageSize}", page(obj("id" to "a1", "messageType" to 2, "content" to "Ann 申请加入公会",
            "openDate" to "2024-05-01 10:00:00", "dataParameter" to obj("state" to 1).toString())))
        notice.first { it.text.contains("欢迎加入") }.performClick()
        val messages = startNext()
        // The messages screen reuses the same path with type 2. The last matching request is read,
        // because the first one was the type 1 load.
        assertTrue(idleUntil { sent("GET", "appapi/message/list/paging/1/10").last().getQueryParameter("type") == "2" })
        val rows = messages.window.decorView.descendants().filterIsInstance<RecyclerView>().first()
        assertTrue(idleUntil { rows.requestLayout(); rows.childCount == 1 })
        assertEquals("Ann 申请加入公会", rows.getChildAt(0).findViewById<TextView>(R.id.mChatMsgUninContent).text.toString())
        rows.getChildAt(0).findViewById<TextView>(R.id.mChatMsgUninAgree).performClick()
        // Agreeing to application a1 sends a PUT with applyState 2.
        assertEquals("2", awaitSent("PUT", "appapi/organization/apply/state/a1").getQueryParameter("applyState"))
        // A count of 2 means the initial type 2 load plus the reload after agreeing.
        assertTrue("the list reloads", idleUntil { sent("GET", "appapi/message/list/paging/1/10").count { it.getQueryParameter("type") == "2" } == 2 })
    }
}
