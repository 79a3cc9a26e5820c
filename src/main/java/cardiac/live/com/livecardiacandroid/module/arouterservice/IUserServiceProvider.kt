/*
 * ARouter service contract for asynchronous user lookups: member info, wallet balance, awards and
 * a birth-date dialog. Results come back through success and error callbacks, not return values;
 * only getWalletValue gives a non-null BigDecimal and a non-null error message.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.UserAwardBean

import com.alibaba.android.arouter.facade.template.IProvider

import java.math.BigDecimal

interface IUserServiceProvider : IProvider {
    fun getMemberInfo(userId: String?, success: (data: MineMemberInfoBean.DataBean?) -> Unit, error: (msg: String?) -> Unit)

    fun showBirthDialog(activity: BaseActivity<*>?, initMillion: Long?, result: (timestamp: Long) -> Unit)

     fun getWalletValue( success: (data: BigDecimal) -> Unit, error: (msg: String) -> Unit)

    fun getUserAward(userId: String?, success: (data: List<UserAwardBean.DataBean>?) -> Unit, error: (msg: String?) -> Unit)
}
