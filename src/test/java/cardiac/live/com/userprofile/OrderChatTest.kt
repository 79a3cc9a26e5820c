/*
 * Tests for the order chat and the order card at its top. The card is filled from the order lookup
 * for the other member. Completing the order takes two confirmations: one before the completion
 * request and one after it. The second starts the evaluation and finishes the chat. A second test
 * only checks that the chat can still be left when the lookup gets no answer.
 */
package cardiac.live.com.userprofile

import android.widget.FrameLayout
import android.widget.TextView
import cardiac.live.testing.awaitSent
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order chat with its order card; completing the order leads to the evaluation and closes the chat. */
@RunWith(RobolectricTestRunner::class)
class OrderChatTest {

    @Before
    fun setUp() = freshTest()

    /**
     * The order is seen from the buyer "me", with m2 as vendor. Only state differs between the
     * lookup (3) and the completion answer (4).
     */
    private fun order(state: Int) = obj("id" to "o1", "skillName" to "唱歌", "skillMemberId" to "m2", "orderMemberId" to "me",
        "price" to 20, "quantity" to 2, "units" to 2, "unitQuantity" to 1, "state" to state)

    @Test
    fun theBuyerCompletesTheOrderFromTheCard() {
        answer("GET", "appapi/member/skill/order/chat/{vendorMemberId}", order(3))
        answer("PUT", "appapi/member/skill/order/achieveService", order(4))
        val chat = openRoute("/userinfo/chatOrder") { withString("chat_single_id", "m2") }
        val card = chat.findViewById<FrameLayout>(R.id.mOrderTopContainer)
        // The card is added asynchronously once the lookup answer arrives, so the test waits for
        // one child.
        assertTrue(idleUntil { card.childCount == 1 })
        assertEquals(chat.getString(R.string.processing), chat.text(R.id.mOrderStatusText))
        // This description is built from the fixture's numeric fields, where 20 is the price.
        assertEquals("2x20心动币/2小时", chat.text(R.id.mOrderStatusDesc))

        // The status button opens a confirmation dialog. Confirming sends the completion carrying
        // the order id o1.
        chat.click(R.id.mOrderStatusButton)
        latestDialog().click(R.id.mProfileConfirm)
        assertEquals("o1", awaitSent("PUT", "appapi/member/skill/order/achieveService").getQueryParameter("memberSkillOrderId"))
        assertTrue("the card gives way", idleUntil { card.childCount == 0 })
        // A second dialog follows the completion. Confirming it starts the evaluation with order
        // o1 and member m2, then finishes the chat.
        latestDialog().click(R.id.mProfileConfirm)
        val evaluate = nextStartedActivity()!!
        assertEquals("o1", evaluate.getStringExtra("order_id"))
        assertEquals("m2", evaluate.getStringExtra("user_id"))
        assertTrue(idleUntil { chat.isFinishing })
    }

    @Test
    fun theChatCanBeLeftWhenTheOrderLookupFails() {
        // The lookup for m3 gets no answer. Back must still close the chat once the failure has
        // had time to arrive.
        val chat = openRoute("/userinfo/chatOrder") { withString("chat_single_id", "m3") }
        awaitSent("GET", "appapi/member/skill/order/chat/m3")
        idleUntil(300) { false }
        chat.onBackPressed()
        assertTrue(chat.isFinishing)
    }
}
