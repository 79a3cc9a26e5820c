/*
 * Implements the user service registered at "/userService/userInfo". The wallet balance is fetched
 * through Retrofit and RxJava on the io scheduler, with results delivered on the main thread.
 * Award and member lookups pass their callbacks straight to UserProfileModule. The birthday picker
 * opens a dialog on the caller's activity.
 */
package cardiac.live.com.userprofile.mvp.model

import android.content.Context
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.UserAwardBean
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.view.dialog.BirthdaySelectorDialog
import cardiac.live.com.userprofile.api.UserProfileApi
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

@Route(
        path = "/userService/userInfo", name = "个人信息服务"
)
class ImlUserServiceProvider : IUserServiceProvider {
    override fun getWalletValue(success: (BigDecimal) -> Unit, error: (String) -> Unit) {
        // Each call builds a fresh UserProfileApi from the shared Retrofit instance. Exactly one
        // of success or error runs per subscription.
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).walletBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only statusCode 200 counts as success. A null data fails here and reaches
                    // error through the subscriber's error path.
                    if (it.statusCode == 200) {
                        // The success callback receives throbValue from the response data.
                        success(it.data.throbValue)
                    } else {
                        error(it.message)
                    }
                }, {
                    // A transport or parse failure passes the throwable's message ("null" when it
                    // has none).
                    error(it.message.toString())
                })
    }

    override fun init(context: Context?) {
    }

    override fun getUserAward(
        memberId: String?,
        success: (List<UserAwardBean.DataBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // Both callbacks are handed to UserProfileModule unchanged.
        UserProfileModule.getUserAwardList(memberId,success,error)
    }

    override fun getMemberInfo(
        userId: String?,
        success: (MineMemberInfoBean.DataBean?) -> Unit,
        error: (String?) -> Unit
    ) {
        // Both callbacks are handed to UserProfileModule unchanged.
        UserProfileModule.getMemberInfo(userId,success,error)
    }

    /**
     * A null activity throws at activity!!. The dialog starts at initMillion, which may be null.
     */
    override fun showBirthDialog(activity: BaseActivity<*>?, initMillion: Long?, result: (Long) -> Unit) {
        activity!!.run {
            val birthDayDialog = BirthdaySelectorDialog(this)
            birthDayDialog.mDateMillion = initMillion
            birthDayDialog.show()

            // The confirm listener is set after show(). The result receives the picked time as a
            // Long.
            birthDayDialog.setOnConfirmListener(result)
        }

    }
}
