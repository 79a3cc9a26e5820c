package cardiac.live.com.circle

import android.Manifest
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cardiac.live.backend.StandIn
import cardiac.live.com.livecardiacandroid.bean.LocationProvince
import cardiac.live.com.livecardiacandroid.view.CustomWheelView
import cardiac.live.testing.idleUntil
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMTextMessageBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

/** Friends square (/circle/square, from the 圈子 tab): join the area's chat room, send a text, pick an area, quit. */
@RunWith(RobolectricTestRunner::class)
class CircleSquareTest {

    @Before
    fun setUp() {
        freshTest("me")
    }

    /**
     * Sets the chatroom answer. roomId names the chat conversation, and squareId is what the quit
     * path uses.
     */
    private fun room(roomId: String, squareId: String) = StandIn.answer("GET", "appapi/friendssquare/chatroom",
        JSONObject().put("statusCode", 200).put("data", JSONObject().put("roomId", roomId).put("roomName", "room").put("squareId", squareId)).toString())

    /**
     * Returns the decoded query of the awaited GET, so Chinese area names can be compared as text.
     */
    private fun query(path: String) = URLDecoder.decode(awaitRequest("GET", path).getString("query"), "UTF-8")

    /**
     * Sends one touch event to the view at x 10 and the given y, and returns whether the view
     * handled it.
     */
    private fun touch(view: View, action: Int, y: Float): Boolean =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, y, 0))

    @Test
    fun joinsTheAreaRoomSendsPicksAnAreaAndQuits() {
        room("r1", "s1")
        // the 广场 entry of the 圈子 tab, once its permissions are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The three permissions are granted first, since the 广场 entry needs them.
        val activity = openCircleEntry(1)
        val root = activity.root()
        // Opening the square first asks for the room of adcode 999999 named 全国.
        assertEquals("adcode=999999&name=全国", query("appapi/friendssquare/chatroom"))

        // the room's chat: send a text
        assertTrue(idleUntil { root.descendants().any { it is EditText && it.isShown } })
        root.descendants().filterIsInstance<EditText>().first { it.isShown }.setText("hello all")
        root.descendants().filterIsInstance<Button>().first { it.text == "发送" }.performClick()
        assertTrue(idleUntil { root.shownText("hello all") != null })
        // The sent text is the last message of conversation r1, the roomId from the first answer.
        val sentText = EMClient.getInstance().chatManager().getConversation("r1").lastMessage
        assertEquals("hello all", (sentText.body as EMTextMessageBody).message)

        // pick 广东省 (stored from the area data at start) in the area dialog: the room changes
        assertTrue(idleUntil { LitePal.findAll(LocationProvince::class.java).isNotEmpty() })
        StandIn.reset()
        room("r2", "s2")
        // The area button is the last child of the parent of the 嗨聊大厅 title.
        val title = root.descendants().filterIsInstance<TextView>().first { it.text == "嗨聊大厅" }
        (title.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        val dialog = latestDialog()
        val wheel = dialog.findViewById<CustomWheelView>(R.id.mAreaWheel)
        // The down event is retried until the wheel handles it, which shows it is laid out and
        // taking touches.
        assertTrue(idleUntil { touch(wheel, MotionEvent.ACTION_DOWN, 200f) })
        // The move goes up by 40 dp, for example 200 − 40 = 160 at density 1, which turns the
        // wheel off its first item.
        touch(wheel, MotionEvent.ACTION_MOVE, 200f - 40 * wheel.resources.displayMetrics.density)
        touch(wheel, MotionEvent.ACTION_UP, 120f)
        dialog.findViewById<View>(R.id.mConfirm).performClick()
        // Confirming the wheel fetches the room for 广东省, adcode 440000.
        assertEquals("adcode=440000&name=广东省", query("appapi/friendssquare/chatroom"))

        // back quits the square and leaves the room
        assertTrue(idleUntil { root.shownText("hello all") == null })
        activity.onBackPressed()
        // The quit uses the current squareId, s2.
        awaitRequest("GET", "appapi/friendssquare/quit/s2")
        assertTrue(activity.isFinishing)
        // Leaving the square also drops the r2 conversation.
        assertNull(EMClient.getInstance().chatManager().getConversation("r2"))
    }

    @Test
    fun refusedRoomIsToldAndNoSquareIsQuit() {
        // The chatroom read is refused, so no room or square is joined.
        StandIn.answer("GET", "appapi/friendssquare/chatroom", "{\"statusCode\":500,\"message\":\"square closed\"}")
        val activity = openRoute<Activity>("/circle/square")
        awaitRequest("GET", "appapi/friendssquare/chatroom")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "square closed" })

        // no square was joined, so back sends no quit
        activity.onBackPressed()
        // The condition is never true, so this waits the full period, giving a quit request time
        // to be recorded before the check.
        idleUntil(300) { false }
        assertTrue(StandIn.requests().none { it.getString("path").startsWith("appapi/friendssquare/quit") })
    }
}
