/*
 * An Android withdrawal screen that collects a cardholder name, bank card number, branch bank and
 * amount, then submits them as one request. Each field's listener writes into the shared mParams
 * as the user edits. A balance request runs at start; if it reports no earnings, the apply button
 * is disabled. Tapping apply checks the on-screen fields, sends mParams, and on success opens the
 * result screen with mParams as JSON and closes this one. Errors from both requests go through the
 * same toast logic.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonSelectorDialog
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.WithdrawalCashParams
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.SupportBankDialog

import com.alibaba.android.arouter.facade.annotation.Route

import java.math.BigDecimal

import timber.log.Timber

@Route(path = "/userinfo/withdrawal")
class UserWithdrawalActivity : BaseActivity<DefaultPresenter>() {

    companion object {
        /**
         * Branch names offered by the selector dialog; list order sets the index used to preselect
         * the current choice.
         */
        val BRANCH_BANKS = listOf("中国银行", "建设银行", "招商银行", "交通银行", "平安银行", "工商银行"
                , "农业银行", "光大银行", "邮政银行", "兴业银行")
    }

    /**
     * Single mutable request object filled by the field listeners and branch selector, and sent
     * unchanged by applyCash.
     */
    var mParams = WithdrawalCashParams()

    override fun getResourceId(): Int {
        return R.layout.user_withdrawal
    }

    /**
     * getBalance runs after initClick, so its zero-balance branch can remove the click listener
     * that initClick attaches.
     */
    override fun init() {
        mHeadView!!.setCenterTitle("提现")
        mHeadView!!.setBackgroundColor(Color.WHITE)
        initEdit()
        initClick()
        getBalance()
    }

    private fun getBalance() {
        UserProfileModule.getWalletBalance({ data ->
            var count = data?.earnValue?.toDouble() ?: 0.0
            // No branch restores the button, so a zero or negative balance keeps apply disabled
            // for the life of this screen.
            if (count <= 0)
                findViewById<TextView>(R.id.mApplyWithdrawalCash).apply {
                    setOnClickListener(null)
                    setBackgroundResource(R.drawable.withdrawal_background_gray)
                }
            // earnValue is treated as hundredths and shown rounded half-up to two decimals; e.g.
            // 12345 gives 123.45.
            val bd = BigDecimal(count / 100)
            count = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            findViewById<TextView>(R.id.mWithdrawalLookBank).text = "查看可支付银行(当前金额${count}元)"
        }, { msg ->
            val context: Context = mContext!!
            if (msg != null && msg.isNotEmpty()) {
                // messages carrying a 509 code together with a link are not shown
                if (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true)) {
                    // Toasts on this screen's own context when it is an Activity; otherwise falls
                    // back to the foreground activity, if any, and logs the context.
                    if (context is Activity) {
                        ToastUtils.showToast(context, msg)
                    } else {
                        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null)
                            ToastUtils.showToast(activity, msg)
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        })
    }

    private fun initEdit() {
        findViewById<ImageView>(R.id.mClearWithdrawalName).setOnClickListener { _ ->
            findViewById<EditText>(R.id.mWithdrawalNameEdit).setText("")
        }
        // Shows the clear icon only while the name field has text, and keeps mParams.name equal to
        // the field.
        findViewById<EditText>(R.id.mWithdrawalNameEdit).addTextChange { text ->
            findViewById<ImageView>(R.id.mClearWithdrawalName).visibility = when (text?.length ?: 0) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
            mParams.name = text.toString()
        }
        findViewById<ImageView>(R.id.mClearBankAccount).setOnClickListener { _ ->
            findViewById<EditText>(R.id.mBankAccountEdit).setText("")
        }
        // Spaces are removed before storing, so "6222 0200" is sent as "62220200". The clear icon
        // follows the raw length, so a field holding only spaces still shows it.
        val t = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                val text = content.replace(" ", "", true)
                Timber.tag("TAG")
                Timber.d("打印字符串:$text")
                mParams.bankAccount = text
                findViewById<ImageView>(R.id.mClearBankAccount).visibility = when (content.length) {
                    0 -> View.GONE
                    else -> View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        findViewById<EditText>(R.id.mBankAccountEdit).addTextChangedListener(t)
        findViewById<ImageView>(R.id.mClearWithdrawalCash).setOnClickListener { _ ->
            findViewById<EditText>(R.id.mWithdrawalCash).setText("")
        }
        findViewById<EditText>(R.id.mWithdrawalCash).addTextChange { text ->
            findViewById<ImageView>(R.id.mClearWithdrawalCash).visibility = when (text?.length ?: 0) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
            // An emptied amount field stores "0" rather than an empty string.
            if (TextUtils.isEmpty(text.toString()))
                mParams.cash = "0"
            else
                mParams.cash = text.toString()
        }
        findViewById<FrameLayout>(R.id.mWithdrawalChooseBranchBank).setOnClickListener {
            CommonSelectorDialog(mContext!!).apply {
                show()
                // Preselects the branch already chosen; if nothing is chosen or the name is not in
                // the list, the first entry is used.
                var index = BRANCH_BANKS.indexOf(mParams.bankBranchAccount)
                if (index == -1)
                    index = 0
                showData(ArrayList(BRANCH_BANKS), index)
                // The chosen name goes into both mParams and the label, and assertDataValid checks
                // the label text.
                onConfirmListener = { _, data ->
                    mParams.bankBranchAccount = data
                    this@UserWithdrawalActivity.findViewById<TextView>(R.id.mWithdrawalBranchBankText).text = data
                }
            }
        }
        findViewById<TextView>(R.id.mWithdrawalLookBank).setOnClickListener { _ ->
            SupportBankDialog(mContext!!).show()
        }
    }

    private fun initClick() {
        findViewById<TextView>(R.id.mApplyWithdrawalCash).setOnClickListener { _ ->
            if (assertDataValid()) {
                applyCash()
            }
        }
    }

    /**
     * Reads the views rather than mParams. It stops at the first failing check, marks that field
     * or shows a toast, and returns false.
     */
    private fun assertDataValid(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.mWithdrawalNameEdit).text.toString())) {
            findViewById<EditText>(R.id.mWithdrawalNameEdit).error = "请输入持卡人姓名"
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.mBankAccountEdit).text.toString())) {
            findViewById<EditText>(R.id.mBankAccountEdit).error = "请输入银行卡号"
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.mWithdrawalBranchBankText).text.toString())) {
            val context: Context = mContext!!
            if (context is Activity) {
                ToastUtils.showToast(context, "请选择开户支行")
            } else {
                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (activity != null)
                    ToastUtils.showToast(activity, "请选择开户支行")
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----$context")
            }
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.mWithdrawalCash).text.toString())) {
            findViewById<EditText>(R.id.mWithdrawalCash).error = "请输入提现金额"
            return false
        }
        // Only an exact match to one of five strings passes. "20.0" or "20 " is rejected with the
        // error below, even though it names the same amount.
        if (TextUtils.equals(findViewById<EditText>(R.id.mWithdrawalCash).text, "20")
                || TextUtils.equals(findViewById<EditText>(R.id.mWithdrawalCash).text, "100")
                || TextUtils.equals(findViewById<EditText>(R.id.mWithdrawalCash).text, "300")
                || TextUtils.equals(findViewById<EditText>(R.id.mWithdrawalCash).text, "500")
                || TextUtils.equals(findViewById<EditText>(R.id.mWithdrawalCash).text, "2000")) {

            // The parsed value is not stored or used.
            findViewById<EditText>(R.id.mWithdrawalCash).text.toString().toFloat()
        } else {
            findViewById<EditText>(R.id.mWithdrawalCash).error = "输入提现金额不对"
            return false
        }
        return true
    }

    /**
     * On success, the JSON of mParams goes to the result route as the "data" extra. finish() then
     * removes this form from the back stack.
     */
    private fun applyCash() {
        UserProfileModule.withdrawalCash(mParams, {
            RouteUtils.routeNavigationResult("/userinfo/withdrawalResult")
                    .withString("data", GsonUtil.toJsonStr(mParams))
                    .navigation()
            finish()
        }, { msg ->
            val context: Context = mContext!!
            if (msg != null && msg.isNotEmpty()) {
                // messages carrying a 509 code together with a link are not shown
                if (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true)) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, msg)
                    } else {
                        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null)
                            ToastUtils.showToast(activity, msg)
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        })
    }
}
