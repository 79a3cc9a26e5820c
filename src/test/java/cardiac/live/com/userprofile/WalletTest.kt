/*
 * Exercises the wallet, coin-recharge, VIP-purchase and withdrawal screens against canned backend
 * answers. setUp logs in and answers the wallet-value read for every test. prices() adds the
 * two-tier recharge list for tests that open the recharge screen. A test may register a route
 * again to replace an answer, as the balance test does for the wallet value. The payment tests
 * check that an order goes out with the expected payType while the screen stays open; only a
 * WeChat result with errCode 0, delivered through WXPayEntryActivity, is asserted to close the
 * recharge screen.
 */
package cardiac.live.com.userprofile

import android.widget.EditText
import android.widget.GridView
import cardiac.live.com.livecard.wxapi.WXPayEntryActivity
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.testing.Events
import cardiac.live.testing.awaitSent
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import cardiac.live.testing.startNext
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Wallet, recharge coins, buy VIP (payments stay unpaid unless the test pays), withdraw. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @Before
    fun setUp() {
        freshTest()
        // throbValue 120.456 is asserted to show rounded as 120.46, and earnValue 30 as 30.0.
        answer("GET", "appapi/wealth/wallet/value", obj("throbValue" to 120.456, "earnValue" to 30))
    }

    /**
     * Two price tiers, p6 sorted first and p30 second. The first tier starts selected, so
     * submitting without picking a tier orders p6.
     */
    private fun prices() = answer("GET", "appapi/member/recharge/get/recharge/price/info", obj("throbValueBalance" to 120,
        "listRechargeValuePrice" to list(obj("id" to "p6", "sort" to 1, "rechargeValue" to 6, "rechargeRechergeValueCommon" to 60),
            obj("id" to "p30", "sort" to 2, "rechargeValue" to 30, "rechargeRechergeValueCommon" to 300))))

    @Test
    fun walletShowsBalancesAndOpensRecharge() {
        val wallet = openRoute("/userinfo/wallet")
        // waitText is used because the balance arrives asynchronously.
        waitText(wallet, R.id.mWalletLeftMoney, "120.46")
        assertEquals("30.0", wallet.text(R.id.mWalletProfit))
        wallet.click(R.id.mBtnSecretsMoney)
        // The secrets button opens a web page whose web_url extra contains makeMoneyCheats.
        assertTrue(nextStartedActivity()!!.getStringExtra("web_url")!!.contains("makeMoneyCheats"))
        // The recharge entry is found by its visible text 充值 rather than by an id.
        wallet.window.decorView.descendants().first { it is android.widget.TextView && it.text == "充值" }.performClick()
        assertEquals("cardiac.live.com.userprofile.activity.UserRechargeActivity", nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun rechargeByAlipayStaysUnpaidAndWechatPaysOnlyWhenWechatSaysSo() {
        prices()
        val screen = openRoute("/userinfo/recharge")
        val grid = screen.findViewById<GridView>(R.id.mRechargeGrid)
        assertTrue(idleUntil { grid.adapter.count == 2 })
        // getView builds a fresh row for position 0. Its container's background resource shows
        // that the first tier starts selected.
        val first = grid.adapter.getView(0, null, grid).findViewById<android.view.View>(R.id.mItemRechargeContainer)
        assertEquals(R.drawable.recharge_money_background_checked, shadowOf(first.background).createdFromResId)

        // {id} in the route pattern matches any tier id, so this one answer serves the p6 order
        // below.
        answer("POST", "appapi/pay/pay/{id}", obj("aLiPayBody" to "alipay-order"))
        screen.click(R.id.mRechargePayAli)
        screen.click(R.id.mUserRechargeSubmit)
        val order = awaitSent("POST", "appapi/pay/pay/p6")
        // The Alipay choice sends payType 2.
        assertEquals("2", order.getQueryParameter("payType"))
        // The Alipay path ends in the 用户中途取消 toast with the screen still open, so the recharge is
        // not treated as paid.
        waitToast("用户中途取消")
        assertFalse(screen.isFinishing)

        // Replaces the order answer with WeChat prepay fields for the second attempt.
        answer("POST", "appapi/pay/pay/{id}", obj("partnerid" to "pa", "prepayid" to "pp", "noncestr" to "n", "timestamp" to "1", "sign" to "s"))
        screen.click(R.id.mRechargePayWechat)
        screen.click(R.id.mUserRechargeSubmit)
        // All sent p6 orders are searched, because the Alipay order above is also recorded;
        // payType 3 marks the WeChat one.
        assertTrue(idleUntil { sent("POST", "appapi/pay/pay/p6").any { it.getQueryParameter("payType") == "3" } })
        // Spends the whole 300 allowance, so a premature finish would show up in the next
        // assertion.
        idleUntil(300) { false }
        assertFalse(screen.isFinishing)
        // WeChat calls its result activity back with a paid answer
        val result = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        // Building WXPayEntryActivity directly and calling onResp with errCode 0 stands for the
        // paid result; only after it does the recharge screen finish.
        result.onResp(PayResp().apply { errCode = 0 })
        assertTrue(idleUntil { screen.isFinishing })
    }

    @Test
    fun balancePaymentIsRefusedWhenEarningsAreShort() {
        prices()
        // Overrides setUp's wallet value. earnValue 5 is what the balance option shows, as
        // 钻石余额:5.0.
        answer("GET", "appapi/wealth/wallet/value", obj("throbValue" to 0, "earnValue" to 5))
        val screen = openRoute("/userinfo/recharge")
        assertTrue(idleUntil { screen.findViewById<GridView>(R.id.mRechargeGrid).adapter.count == 2 })
        waitText(screen, R.id.mRechargePayBalanceMount, "钻石余额:5.0")
        screen.click(R.id.mRechargePayBalance)
        // Paying for the preselected p6 tier from a balance of 5 is refused with 余额不足, and no
        // earn-to-throb POST is sent.
        screen.click(R.id.mUserRechargeSubmit)
        waitToast("余额不足")
        assertTrue(sent("POST", "appapi/pay/earn/to/throb").isEmpty())
    }

    @Test
    fun vipByAlipayStaysUnpaid() {
        // Registered before the screen opens, so any vip refresh event would be caught; an unpaid
        // order must post none.
        val events = Events().register()
        // A single price, v1, gives the list one row, and that row is the one ordered.
        answer("GET", "appapi/vip/list/vipprice", list(obj("id" to "v1", "sort" to 1, "monthNum" to 1, "price" to 30, "originalPrice" to 45, "allPrice" to 30)))
        answer("POST", "appapi/vip/alipay/vip/order", obj("aLiPayBody" to "vip-order"))
        val screen = openRoute("/userinfo/rechargeMember")
        assertTrue(idleUntil { screen.findViewById<android.widget.ListView>(R.id.mRechargeMemberList).adapter.count == 1 })
        screen.click(R.id.mRechargePayAli)
        screen.click(R.id.mSubmitPayButton)
        // VIP orders use their own Alipay route and carry the package id as id.
        assertEquals("v1", awaitSent("POST", "appapi/vip/alipay/vip/order").getQueryParameter("id"))
        waitToast("用户中途取消")
        assertFalse(screen.isFinishing)
        assertTrue(events.all<CommonEvent.RefreshMemberVipInfoEvent>().isEmpty())
        events.unregister()
    }

    @Test
    fun withdrawSendsTheCardAndShowsTheResult() {
        val screen = openRoute("/userinfo/withdrawal")
        waitText(screen, R.id.mWithdrawalLookBank, "查看可支付银行(当前金额0.3元)")
        screen.findViewById<EditText>(R.id.mWithdrawalNameEdit).setText("林")
        screen.findViewById<EditText>(R.id.mBankAccountEdit).setText("6222000011112222")
        // The first submit has no branch bank chosen, so it only toasts 请选择开户支行.
        screen.click(R.id.mApplyWithdrawalCash)
        waitToast("请选择开户支行")
        screen.click(R.id.mWithdrawalChooseBranchBank)
        // Confirms the branch dialog with its default choice; the bankCardOrganization sent below
        // is 中国银行.
        latestDialog().click(R.id.mConfirm)
        screen.findViewById<EditText>(R.id.mWithdrawalCash).setText("25")
        screen.click(R.id.mApplyWithdrawalCash)
        // An amount of 25 is rejected through the EditText's error rather than a toast, while 20
        // below is accepted.
        assertEquals("输入提现金额不对", screen.findViewById<EditText>(R.id.mWithdrawalCash).error.toString())
        screen.findViewById<EditText>(R.id.mWithdrawalCash).setText("20")
        screen.click(R.id.mApplyWithdrawalCash)
        val sentCash = awaitSent("POST", "appapi/withdraw/deposit")
        assertEquals("中国银行", sentCash.getQueryParameter("bankCardOrganization"))
        // coinValue carries the typed amount as text.
        assertEquals("20", sentCash.getQueryParameter("coinValue"))
        // After the POST, the result screen opens and echoes the account and amount.
        val result = startNext()
        assertEquals("6222000011112222", result.text(R.id.mWithdrawalResultBankAccount))
        assertEquals("20", result.text(R.id.mWithdrawalResultBankCash))
    }
}
