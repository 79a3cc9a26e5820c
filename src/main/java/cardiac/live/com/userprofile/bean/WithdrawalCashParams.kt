package cardiac.live.com.userprofile.bean

/**
 * 提现资料
 */
class WithdrawalCashParams(
        var name: String? = "",//姓名
        var bankAccount: String? = "",//银行账号
        var bankBranchAccount: String? = "",//银行分支
        var cash: String? = "0") //提现金额
