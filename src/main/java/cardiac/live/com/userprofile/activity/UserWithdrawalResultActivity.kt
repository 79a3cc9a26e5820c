/*
 * Shows a confirmation after a withdrawal request, using parameters passed as JSON in the intent's
 * "data" extra. `init` parses the extra into `mParams`, sets up the header, makes the acknowledge
 * button close the screen, and then fills the account, name and amount views.
 */
package cardiac.live.com.userprofile.activity

import android.graphics.Color
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.WithdrawalCashParams

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/userinfo/withdrawalResult")
class UserWithdrawalResultActivity : BaseActivity<DefaultPresenter>() {
    var mParams: WithdrawalCashParams? = null
    override fun getResourceId(): Int {
        return R.layout.user_withdrawal_result
    }

    override fun init() {
        // Parsing happens before the views are filled, and `displayDetail` depends on this value
        // being set.
        mParams = GsonUtil.toJsonObject(intent.getStringExtra("data"), WithdrawalCashParams::class.java)
        mHeadView!!.setCenterTitle("提现")
        mHeadView!!.setBackgroundColor(Color.WHITE)
        findViewById<TextView>(R.id.mWithdrawalResultKnow).setOnClickListener {
            finish()
        }

        displayDetail(mParams)
    }

    private fun displayDetail(mParams: WithdrawalCashParams?) {
        // When no parameters were parsed, the three views keep their layout defaults.
        mParams ?: return

        val textView = findViewById<TextView>(R.id.mWithdrawalResultBankAccount)
        textView.text = mParams.bankAccount

        val textView1 = findViewById<TextView>(R.id.mWithdrawalResultBankName)
        textView1.text = mParams.name

        val textView2 = findViewById<TextView>(R.id.mWithdrawalResultBankCash)
        // The amount is shown exactly as the string passed in, with no formatting or rounding.
        textView2.text = mParams.cash
    }
}
