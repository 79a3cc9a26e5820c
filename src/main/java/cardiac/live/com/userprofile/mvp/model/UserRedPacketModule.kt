/*
 * Fetches and opens task red packets through UserProfileApi, built from the shared Retrofit
 * instance, and reports results through plain lambdas instead of consumer classes. Each call
 * creates the API proxy anew, subscribes at once and keeps no state, so the two methods can be
 * called in any order. A reply counts as success only with status code 200; any other code sends
 * the reply's message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import android.annotation.SuppressLint
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.userprofile.api.UserProfileApi
import cardiac.live.com.userprofile.bean.TaskRedPacketBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object UserRedPacketModule {

    @SuppressLint("CheckResult")
    fun getRedPacketTask(success: (bean: TaskRedPacketBean) -> Unit, error: (errorStr: String) -> Unit) {
        // Requests run on the IO scheduler and both callbacks run on the main thread; a failure
        // whose throwable has no message reports an empty message.
        RetrofitManager.retrofit.create(UserProfileApi::class.java)
            .redPacketTask().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<RespBaseBean<TaskRedPacketBean>> { bean ->
                if (bean.statusCode == 200) {
                    // A 200 reply whose data is null calls neither success nor error, so the
                    // caller gets no callback at all.
                    bean.data?.let { success.invoke(it) }
                } else {
                    error.invoke(bean.message)
                }
            }, Consumer<Throwable> { e ->
                error.invoke(e.message ?: "")
            })
    }

    /**
     * Sends the given id to the API and, on status 200, passes the reply's data to success as is,
     * without the null check that getRedPacketTask makes.
     */
    @SuppressLint("CheckResult")
    fun openRedPacketTask(id: String, success: (bean: TaskRedPacketBean) -> Unit, error: (errorStr: String) -> Unit) {
        RetrofitManager.retrofit.create(UserProfileApi::class.java)
            .openRedPacketTask(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<RespBaseBean<TaskRedPacketBean>> { bean ->
                bean?.let {
                    if (bean.statusCode == 200) {
                        success.invoke(it.data)
                    } else {
                        error.invoke(bean.message)
                    }
                }
            }, Consumer<Throwable> { e ->
                error.invoke(e.message ?: "")
            })
    }

}
