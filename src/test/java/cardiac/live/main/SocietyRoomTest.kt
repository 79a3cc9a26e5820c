/*
 * Opens the society chat room through its ARouter route and checks three actions. It sends a text,
 * which appears on screen and as the last message of the local conversation for the room id. It
 * taps the group icon, which starts a web page for the society. It long-presses the message and
 * deletes it from both the screen and the conversation. The conversation fetched after sending is
 * reused to confirm the deletion.
 */
package cardiac.live.main

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cardiac.live.activity.NormalChatRoomActivity
import cardiac.live.com.circle.descendants
import cardiac.live.com.circle.shownText
import cardiac.live.com.main.R
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The society chat room (/main/speakRoom): send, the room's detail page, delete a message. */
@RunWith(RobolectricTestRunner::class)
class SocietyRoomTest {

    @Test
    fun societyRoomSendsOpensItsDetailAndDeletes() {
        fresh()
        // The room id "room7" and the society id "7" are separate extras; the conversation uses
        // the first and the detail page the second.
        val room = openRoute("/main/speakRoom") { withString("id", "room7").withString("name", "读书会").withString("societyId", "7") }
        assertTrue(room is NormalChatRoomActivity)
        val root = room.window.decorView
        assertTrue(idleUntil { root.shownText("读书会") != null })

        root.descendants().filterIsInstance<EditText>().first().setText("hello")
        // The send button is found by its label text among all Buttons, while the input is simply
        // the first EditText in the tree.
        root.descendants().filterIsInstance<Button>().first { it.text == "发送" }.performClick()
        assertTrue(idleUntil { root.shownText("hello") != null })
        val conversation = EMClient.getInstance().chatManager().getConversation("room7")
        assertEquals("hello", (conversation.lastMessage.body as EMTextMessageBody).message)

        // the group icon opens the society's page
        (root.shownText("读书会")!!.parent as android.view.ViewGroup).descendants().filterIsInstance<ImageView>().last().performClick()
        // The page URL must carry the society id 7, not the room id, together with the token and
        // the hasandroid flag.
        assertTrue(nextStartedActivity()!!.getStringExtra("web_url")!!.endsWith("chatDetail?id=7&token=t-me&hasandroid=1"))

        // a long press offers to delete the message
        generateSequence(root.shownText("hello") as View) { it.parent as? View }.first { it is EaseChatRow }.performLongClick()
        latestDialog().findViewById<View>(R.id.mLongClickDeleteMsg).performClick()
        assertTrue(idleUntil { root.shownText("hello") == null })
        // Deletion must also empty the conversation the SDK holds, not just the list on screen.
        assertTrue(conversation.allMessages.isEmpty())
    }
}
