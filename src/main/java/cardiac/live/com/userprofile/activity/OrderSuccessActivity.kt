/*
 * Shows the result of an order payment, using intent extras. On failure it swaps the result text,
 * the top icon, the hint and the header title. The confirm button routes to the chat order screen
 * only after a success, passing along the user id and the order transport string, and closes the
 * screen in both cases.
 */
package cardiac.live.com.userprofile.activity

import android.widget.TextView
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.userprofile.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/userinfo/orderSuccess")
class OrderSuccessActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int = R.layout.order_success_layout

    override fun init() {
        // The default of true means an intent without this extra shows the success layout.
        isSuccess = intent.getBooleanExtra("is_order_success", true)

        mUserId = intent.getStringExtra("chat_single_id")

        if (!isSuccess) {
            findViewById<TextView>(R.id.mOrderPayResult).text = getString(R.string.pay_failed)

            val drawable = resources.getDrawable(R.drawable.oder_icon_failed)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
            // setCompoundDrawables draws with the bounds already set on the drawable, which is why
            // setBounds runs first; the nulls leave only the top icon.
            findViewById<TextView>(R.id.mOrderPayResult).setCompoundDrawables(null, drawable, null, null)

            findViewById<TextView>(R.id.mOrderPayResultHint).text = getString(R.string.failed_encorage)
            mHeadView!!.setCenterTitle(getString(R.string.order_failed))
        } else mHeadView!!.setCenterTitle(getString(R.string.order_success))

        findViewById<TextView>(R.id.mOrderPayConfirm).setOnClickListener {
            // The order transport string is read from the intent when the button is clicked, not
            // cached during init.
            if (isSuccess) RouteUtils.routeNavigationResult("/userinfo/chatOrder")
                .withString("chat_single_id", mUserId)
                .withString("order_transport_obj", intent.getStringExtra("order_transport_obj"))
                .navigation()
            // This runs after either branch, so on failure the button only closes the screen.
            finish()
        }
    }

    /**
     * Both fields are filled from the intent in init and read again by the click listener.
     */
    var mUserId: String? = null
    var isSuccess = true
}
