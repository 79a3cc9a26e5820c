package cardiac.live.com.circle

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import cardiac.live.backend.StandIn
import cardiac.live.testing.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Comments on a dynamic: list, send, reply, delete; the feed's comment count follows. */
@RunWith(RobolectricTestRunner::class)
class CircleCommentTest {

    @Before
    fun setUp() {
        freshTest("me")
    }

    private fun comment(id: String, memberId: String, text: String, answers: String = "d1") = JSONObject()
        .put("commentId", id).put("memberId", memberId).put("nicknameIng", "n-$memberId").put("nicknameEd", "n-u2")
        .put("comments", text).put("commentIdEd", answers).put("createDate", System.currentTimeMillis())

    /**
     * Wraps the comment in a statusCode 200 envelope as the answer to the send POST. The dialog is
     * expected to put that returned comment at the top of the list.
     */
    private fun sentAnswer(comment: JSONObject) =
        StandIn.answer("POST", "appapi/dynamic/comment/comment/all", JSONObject().put("statusCode", 200).put("data", comment).toString())

    /** Writes text in the comment box and sends it. */
    private fun send(text: String) {
        // The input box opened by mShowMenuWidget is taken as the latest dialog. Its first
        // EditText gets the text, and the button labelled 发送 sends it.
        val box = latestDialog()
        box.window!!.decorView.descendants().filterIsInstance<EditText>().first().setText(text)
        box.window!!.decorView.descendants().filterIsInstance<Button>().first { it.text == "发送" }.performClick()
    }

    @Test
    fun listsSendsRepliesAndDeletesComments() {
        StandIn.answer("GET", "appapi/dynamic/list/dynamic/newest/{pageNo}/{pageSize}", page(dynamic("d1", "u2", "hello", commentNum = 2)))
        StandIn.answer("GET", "appapi/dynamic/comment/list/{dynamicId}",
            page(comment("c1", "u2", "nice"), comment("c2", "me", "thanks all"), total = 2))
        val feed = openRoute<Activity>("/circle/dynamic").root()
        // Kept as a lambda so each call reads the row the feed shows at that moment, rather than a
        // view captured before the counts change.
        val feedRow = { feed.rows(R.id.mNearByRecycleView, 1).row(0) }

        feedRow().findViewById<View>(R.id.mNearByComment).performClick()
        val dialog = latestDialog().window!!.decorView
        assertEquals("nice", dialog.rows(R.id.mCommentRecycle, 2).row(0).textOf(R.id.mCommentContent))
        assertEquals("评论 2", dialog.textOf(R.id.mCommentCount))
        // Opening the dialog for d1 fetches the first page of ten comments.
        assertEquals("pageNo=1&pageSize=10", awaitRequest("GET", "appapi/dynamic/comment/list/d1").getString("query"))

        // send a comment on the dynamic
        sentAnswer(comment("c3", "me", "first!"))
        dialog.findViewById<View>(R.id.mShowMenuWidget).performClick()
        send("first!")
        // The first send carries id=d1 and type=1. The "!" arrives URL-encoded as %21.
        assertEquals("id=d1&content=first%21&type=1", awaitRequest("POST", "appapi/dynamic/comment/comment/all").getString("query"))
        assertEquals("first!", dialog.rows(R.id.mCommentRecycle, 3).row(0).textOf(R.id.mCommentContent))
        assertEquals("评论 3", dialog.textOf(R.id.mCommentCount))
        // The feed row's comment count follows the dialog from 2 to 3.
        assertTrue(idleUntil { feedRow().textOf(R.id.mNearByComment) == "3" })

        // reply to someone else's comment
        dialog.rows(R.id.mCommentRecycle, 3).row(1).performClick()
        // Clicking c1 (row 1, after the new c3 at row 0) opens a choice dialog, and mCommentBack
        // picks the reply.
        latestDialog().findViewById<View>(R.id.mCommentBack).performClick()
        StandIn.reset()
        sentAnswer(comment("c4", "me", "you too", answers = "c1"))
        dialog.findViewById<View>(R.id.mShowMenuWidget).performClick()
        send("you too")
        // A reply sends the answered comment's id (c1) with type=2. The space in "you too" is
        // encoded as %20.
        assertEquals("id=c1&content=you%20too&type=2", awaitRequest("POST", "appapi/dynamic/comment/comment/all").getString("query"))
        // The reply row begins with 回复, then the nicknameEd "n-u2", a colon and the text.
        assertTrue(dialog.rows(R.id.mCommentRecycle, 4).row(0).textOf(R.id.mCommentContent).startsWith("回复n-u2:you too"))

        // delete one's own comment
        dialog.rows(R.id.mCommentRecycle, 4).row(3).performClick()
        // With the list at c4, c3, c1, c2, row 3 is c2, the signed-in member's own "thanks all".
        val choice = latestDialog().window!!.decorView
        // The choice dialog for one's own comment hides the reply entry.
        assertEquals(View.GONE, choice.findViewById<View>(R.id.mCommentBack).visibility)
        choice.findViewById<View>(R.id.mCommentDelete).performClick()
        awaitRequest("DELETE", "appapi/dynamic/comment/content/c2")
        dialog.rows(R.id.mCommentRecycle, 3)
        // The list drops from four rows to three, and the header reads 评论 3.
        assertEquals("评论 3", dialog.textOf(R.id.mCommentCount))
        assertTrue(idleUntil { feedRow().textOf(R.id.mNearByComment) == "3" })
    }

    @Test
    fun refusedCommentChangesNoCount() {
        StandIn.answer("GET", "appapi/dynamic/list/dynamic/newest/{pageNo}/{pageSize}", page(dynamic("d1", "u2", "hello", commentNum = 1)))
        StandIn.answer("GET", "appapi/dynamic/comment/list/{dynamicId}", page(comment("c1", "u2", "nice"), total = 1))
        // A statusCode 500 answer carries a message, which the screen is expected to show as a
        // toast.
        StandIn.answer("POST", "appapi/dynamic/comment/comment/all", "{\"statusCode\":500,\"message\":\"no comments now\"}")
        val feed = openRoute<Activity>("/circle/dynamic").root()
        feed.rows(R.id.mNearByRecycleView, 1).row(0).findViewById<View>(R.id.mNearByComment).performClick()
        val dialog = latestDialog().window!!.decorView
        dialog.rows(R.id.mCommentRecycle, 1)

        dialog.findViewById<View>(R.id.mShowMenuWidget).performClick()
        send("first!")
        awaitRequest("POST", "appapi/dynamic/comment/comment/all")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "no comments now" })
        // After the refusal, the dialog header, the dialog list and the feed row all keep the
        // count of 1.
        assertEquals("评论 1", dialog.textOf(R.id.mCommentCount))
        assertEquals(1, dialog.rows(R.id.mCommentRecycle, 1).childCount)
        assertEquals("1", feed.rows(R.id.mNearByRecycleView, 1).row(0).textOf(R.id.mNearByComment))
    }
}
