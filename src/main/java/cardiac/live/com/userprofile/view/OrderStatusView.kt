/*
 * Shows the order card on top of the order chat and drives the order through its states. display
 * reads mOrder to set the texts and decide whether the action button shows. act calls
 * UserProfileModule for the seller's steps, and refresh stores the returned order and redraws. The
 * buyer's completion goes through a confirm dialog, then completed posts bus events that swap the
 * card and close the chat. mOrder is the one piece of shared state; every branch reads it again
 * through isSeller and state.
 */
package cardiac.live.com.userprofile.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.OrderDetailBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.OrderCompleteHintDialog
import cardiac.live.com.userprofile.view.dialog.OrderConfirmDialog

/**
 * The order card on top of the order chat (states 1 waiting, 2 accepted, 3 in service). The seller
 * accepts and starts the service here; the buyer completes it, after which the card gives way to
 * the request-order card and the chat closes on the way to the evaluation.
 */
class OrderStatusView(private var mOrder: OrderDetailBean.DataBean, private val mActivity: BaseActivity<*>, content: View)
    : FrameLayout(mActivity) {

    /**
     * Must be set before the buyer confirms the completion hint, or null is passed as user_id to
     * the evaluate screen.
     */
    var mTargetUserId: String? = null

    /**
     * Both views are found in content before init runs, because property initializers run in
     * declaration order.
     */
    private val mStatusText = content.findViewById<TextView>(R.id.mOrderStatusText)
    private val mButton = content.findViewById<TextView>(R.id.mOrderStatusButton)

    /**
     * Adds content before display(), since display looks up the name and desc views through
     * findViewById on this view.
     */
    init {
        addView(content)
        mButton.setOnClickListener { act() }
        display()
    }

    /**
     * Compares with the stored user id on every read; with no stored id the empty string is used,
     * so the user counts as the buyer.
     */
    private val isSeller get() = mOrder.skillMemberId == getSharePrefrences().getString("id", "")

    private fun display() {
        findViewById<TextView>(R.id.mOrderStatusName).text = mOrder.skillName
        findViewById<TextView>(R.id.mOrderStatusDesc).text = UserProfileUtils.getPriceByUnit(mOrder.quantity, mOrder.price, mOrder.units, mOrder.unitQuantity)
        // Any state other than 1 or 2, not only 3, shows the processing text.
        mStatusText.setText(when (mOrder.state) { 1 -> R.string.wait_confirm; 2 -> R.string.wait_service; else -> R.string.processing })
        // Seller sees a button in states 1 and 2, buyer only in state 3; otherwise 0 means no
        // action.
        val action = when {
            isSeller && mOrder.state == 1 -> R.string.agree_order
            isSeller && mOrder.state == 2 -> R.string.confirm_service
            !isSeller && mOrder.state == 3 -> R.string.complete
            else -> 0
        }
        // A GONE button cannot be clicked, so act only runs in the three cases above.
        mButton.visibility = if (action == 0) View.GONE else View.VISIBLE
        if (action != 0) mButton.setText(action)
    }

    /**
     * Checks the same conditions as display; the else branch is reached only by a buyer in state
     * 3.
     */
    private fun act() {
        when {
            // On success, refresh swaps in the order returned by the server and redraws; on
            // failure, the message is toasted.
            isSeller && mOrder.state == 1 -> UserProfileModule.receiveOrder(mOrder.id, ::refresh, ::toast)
            isSeller && mOrder.state == 2 -> UserProfileModule.confirmService(mOrder.id, ::refresh, ::toast)
            else -> OrderConfirmDialog(mActivity).apply {
                // Completion is sent only after the buyer confirms the dialog; a success then runs
                // completed().
                confirmCall = { UserProfileModule.completeOrder(mOrder.id, { completed() }, ::toast) }
            }.show()
        }
    }

    /**
     * Replaces the whole order, so later clicks and isSeller checks use the new state.
     */
    private fun refresh(order: OrderDetailBean.DataBean) {
        mOrder = order
        display()
    }

    /**
     * Posts ReplaceOrderViewEvent first, so the card is replaced even if the hint dialog is never
     * confirmed.
     */
    private fun completed() {
        BusUtil.postEvent(UserprofileEvent.ReplaceOrderViewEvent())
        OrderCompleteHintDialog(mActivity).apply {
            confirmCall = {
                RouteUtils.routeNavigationResult("/userinfo/evaluate")
                        .withString("user_id", mTargetUserId)
                        .withString("order_id", mOrder.id)
                        .navigation()
                BusUtil.postEvent(UserprofileEvent.TerminalChatEvent())
            }
        }.show()
    }

    /**
     * Shows the failure message passed by UserProfileModule; a null message is passed on as is.
     */
    private fun toast(msg: String?) = ToastUtils.showToast(mActivity, msg)
}
