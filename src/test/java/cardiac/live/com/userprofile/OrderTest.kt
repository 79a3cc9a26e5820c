/*
 * Tests for the skill ordering flow and the vendor's order records. The first test goes from a
 * category list to a member's skill page with comments. It places an order only after the
 * open-order check passes and the wallet covers the cost, then reaches a success screen. The
 * second test accepts an order in place, opens its detail, and evaluates it, which posts a refresh
 * event. The rows helper is the common way to wait for a laid-out list.
 */
package cardiac.live.com.userprofile

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.backend.StandIn
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.testing.Events
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import cardiac.live.testing.startNext
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browse a skill category and place an order; order records, their actions, detail and evaluation. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {

    @Before
    fun setUp() = freshTest()

    /**
     * This is the skill detail answer. The first test extends it with city, status and a page of
     * comments.
     */
    private val skill = obj("id" to "s1", "memberId" to "m2", "nickname" to "Ann", "detailsName" to "唱歌", "price" to 20, "units" to 2, "quantity" to 1)

    /**
     * Polls until a shown RecyclerView under root has exactly count children, requesting layout
     * each round so rows get built. The assertion message names the count when the wait times out.
     */
    private fun rows(root: View, count: Int): RecyclerView {
        var list: RecyclerView? = null
        assertTrue("$count rows", idleUntil {
            root.requestLayout()
            list = root.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.childCount == count }
            list != null
        })
        return list!!
    }

    /**
     * In this order the vendor is "me" and the buyer is m2, as the records screen sees it.
     * receiveState 0 and a creation time fill out the row.
     */
    private fun order(id: String, state: Int) = obj("id" to id, "skillName" to "唱歌", "skillMemberId" to "me", "orderMemberId" to "m2",
        "price" to 20, "quantity" to 2, "units" to 2, "unitQuantity" to 1, "state" to state, "receiveState" to 0, "createDateParticulars" to 1_600_000_000_000L)

    @Test
    fun browsesACategoryAndPlacesAnOrderWhenTheBalanceCovers() {
        // The row's online text is expected as 深圳|在线, from currentCity 深圳 and status 2.
        answer("GET", "appapi/member/skill/recommend/list", page(obj("id" to "s1", "nickname" to "Ann", "price" to 20, "units" to 2,
            "quantity" to 1, "status" to 2, "currentCity" to "深圳", "totalOrderNum" to 3, "starAverageNum" to 4.5)))
        val category = openRoute("/userinfo/skillCategory") { withString("category_obj", obj("id" to "c1", "detailsName" to "唱歌").toString()) }
        val list = rows(category.window.decorView, 1)
        // The category passed in the route is what sets skillDetailsId on the list request.
        assertEquals("skillDetailsId=c1", awaitSent("GET", "appapi/member/skill/recommend/list").let { "skillDetailsId=" + it.getQueryParameter("skillDetailsId") })
        assertEquals("深圳|在线", list.getChildAt(0).findViewById<TextView>(R.id.mSkillOnlineStatus).text.toString())

        // the member's skill page
        answer("GET", "appapi/member/skill/order/detail", skill.put("currentCity", "深圳").put("status", 2)
            .put("mscvPage", obj("list" to list(obj("nickname" to "Bob", "comment" to "唱得好"), obj("nickname" to "Cy", "comment" to "准时")))))
        list.getChildAt(0).performClick()
        val page = startNext()
        assertEquals("s1", awaitSent("GET", "appapi/member/skill/order/detail").getQueryParameter("skillAttestationId"))
        // The address line joins city and online state without a separator: 深圳在线.
        waitText(page, R.id.mSkillAddress, "深圳在线")
        // its comments, each laid out inside the page's scroll view, without the no-comment hint
        val comments = page.findViewById<ListView>(R.id.mSkillCommentList)
        // The wait is on the second comment, so both rows are laid out before the first is read.
        assertTrue(idleUntil { comments.requestLayout(); comments.getChildAt(1)?.findViewById<TextView>(R.id.mCommentContent)?.text.toString() == "准时" })
        assertEquals("唱得好", comments.getChildAt(0).findViewById<TextView>(R.id.mCommentContent).text.toString())
        assertFalse(page.findViewById<View>(R.id.mSkillEmptyCommentHint).isShown)
        // The open-order check first fails with a message. It must show as a toast and go no
        // further; answering null afterwards lets the check pass.
        StandIn.answer("GET", "appapi/member/skill/order/isPlaceOrder", fail("您还有未完成的订单"))
        page.click(R.id.mSkillMakeOrder)
        waitToast("您还有未完成的订单")
        answer("GET", "appapi/member/skill/order/isPlaceOrder", null)
        page.click(R.id.mSkillMakeOrder)
        assertEquals("m2", awaitSent("GET", "appapi/member/skill/order/isPlaceOrder").getQueryParameter("otherMemberId"))

        // The wallet holds 50 coins.
        answer("GET", "appapi/wealth/wallet/value", obj("throbValue" to 50, "earnValue" to 0))
        val confirm = startNext()
        assertTrue(idleUntil { sent("GET", "appapi/wealth/wallet/value").isNotEmpty() })
        // At price 20, 3 units cost 60 against a balance of 50, so the submit must post nothing. 2
        // units cost 40, which fits.
        confirm.findViewById<EditText>(R.id.mOrderCount).setText("3")
        confirm.click(R.id.mOrderSubmit)
        idleUntil(300) { false }
        assertTrue("60 coins are more than the balance", sent("POST", "appapi/member/skill/order").isEmpty())

        confirm.findViewById<EditText>(R.id.mOrderCount).setText("2")
        confirm.findViewById<EditText>(R.id.mMakeOrderEdit).setText("晚上八点")
        confirm.click(R.id.mOrderSubmit)
        val placed = awaitSent("POST", "appapi/member/skill/order")
        assertEquals("s1", placed.getQueryParameter("memberSkillAttestationId"))
        assertEquals("2", placed.getQueryParameter("quantity"))
        assertEquals("晚上八点", placed.getQueryParameter("remarks"))
        // The success screen receives the vendor id m2 to open the chat.
        val success = startNext()
        assertEquals("m2", success.intent.getStringExtra("chat_single_id"))
    }

    @Test
    fun ordersAreAcceptedInPlaceThenEvaluated() {
        // A pending order (state 1) for the accept action. Accepting answers with state 2.
        answer("GET", "appapi/member/skill/order/vendorList", page(order("o1", 1)))
        answer("PUT", "appapi/member/skill/order/receivingOrder", order("o1", 2))
        val records = openRoute("/userinfo/orderRecords")
        val row = rows(records.window.decorView, 1).getChildAt(0)
        assertEquals(records.getString(R.string.wait_confirm), row.findViewById<TextView>(R.id.mOrderRecordStatus).text.toString())
        // The first row action accepts the order and sends its id.
        row.findViewById<View>(R.id.mOrderRecordsFirst).performClick()
        assertEquals("o1", awaitSent("PUT", "appapi/member/skill/order/receivingOrder").getQueryParameter("memberSkillOrderId"))
        // The row is fetched again on each poll because it may be rebound. The status must turn to
        // wait_service without leaving the screen.
        assertTrue(idleUntil { rows(records.window.decorView, 1).getChildAt(0).findViewById<TextView>(R.id.mOrderRecordStatus).text == records.getString(R.string.wait_service) })

        // The detail answer adds remarks and the vendor nickname, and the remark shows on the
        // detail screen.
        answer("GET", "appapi/member/skill/order/{memberSkillOrderId}", order("o1", 2).put("remarks", "晚上八点").put("skillMemberNickname", "Me"))
        rows(records.window.decorView, 1).getChildAt(0).performClick()
        val detail = startNext()
        waitText(detail, R.id.mOrderDetailRemark, "晚上八点")

        // Events are registered before submitting so the refresh event posted after the comment is
        // caught. They are unregistered at the end.
        val events = Events().register()
        answer("GET", "appapi/info/other/detail/{id}", obj("id" to "m2", "nickname" to "Ann"))
        val evaluate = openRoute("/userinfo/evaluate") { withString("user_id", "m2"); withString("order_id", "o1") }
        waitText(evaluate, R.id.mEvaluateName, "Ann")
        // A rating of 4 is set straight on the bar before the comment text.
        evaluate.findViewById<SimpleRatingBar>(R.id.mEvaluateRatingBar).rating = 4f
        evaluate.findViewById<EditText>(R.id.mEvaluateEdit).setText("很好")
        evaluate.click(R.id.mEvaluateSubmit)
        val comment = awaitSent("POST", "appapi/member/skill/order/comment")
        assertEquals("o1", comment.getQueryParameter("memberSkillOrderId"))
        assertEquals("很好", comment.getQueryParameter("comment"))
        // Posting the comment must be followed by a RefreshOrderListEvent.
        assertTrue(idleUntil { events.all<UserprofileEvent.RefreshOrderListEvent>().isNotEmpty() })
        events.unregister()
    }
}
