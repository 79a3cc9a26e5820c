/*
 * Issues follow, add-transport-count and follow-list requests through CircleApi, each running on
 * the IO scheduler and observed on the Android main thread. A response counts as success only when
 * statusCode is 200. For follow and addTransportCount, any other code sends the response message
 * to the error callback; for the follow list it sends an empty string. Request failures pass the
 * throwable message to the error callback and then log it under the tag "TAG". follow also marks
 * the bean as followed before calling success.
 */
package cardiac.live.com.circle.follow.mvp.model

import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.bean.FollowInterface
import cardiac.live.com.circle.follow.bean.MemberInfoBean
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.net.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

object FollowRequestModule {

    // 关注某人
    fun follow(bean: FollowInterface, success: () -> Unit, error: (String?) -> Unit) {
        val retrofit = RetrofitManager.retrofit
        retrofit.create(CircleApi::class.java).follow(bean.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseBean: BaseBean ->
                when (baseBean.statusCode) {
                    200 -> {
                        // The bean is updated only on 200 and before success runs, so the success
                        // callback already sees the followed state.
                        bean.setFollowed(true)
                        success?.invoke()
                    }
                    else -> error.invoke(baseBean.message)
                }
            }, { throwable: Throwable ->
                error.invoke(throwable.message)
                // Logging happens after the error callback, so the message is logged even when the
                // callback does nothing with it.
                Timber.tag("TAG").e(throwable.message)
            })
    }

    // 添加转播量
    fun addTransportCount(id: String?, success: () -> Unit, error: (String?) -> Unit) {
        RetrofitManager.retrofit.create(CircleApi::class.java).addTransportCount(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    when (it.statusCode) {
                        200 -> success?.invoke()
                        else -> error.invoke(it.message)
                    }
                }
            ) {
                error.invoke(it.message)
                Timber.tag("TAG").e(it.message)
            }
    }

    fun getFollowListByType(
        activity: BaseActivity<*>?,
        type: String?,
        currentPage: Int,
        pageSize: Int,
        queryParams: String?,
        success: (MemberInfoBean) -> Unit,
        error: (String?) -> Unit
    ) {
        val api = RetrofitManager.retrofit.create(CircleApi::class.java)
        // The type chooses the endpoint: "follow_bigv" uses getFollowBigVList, "follow_nearby"
        // uses getFollowNearByList, and any other value, including null, yields null.
        val subscribe = if (type == "follow_bigv") {
            api.getFollowBigVList(currentPage, pageSize, queryParams)
        } else if (type == "follow_nearby") {
            api.getFollowNearByList(currentPage, pageSize, queryParams)
        } else {
            null
        }
        // An unmatched type throws here, synchronously to the caller, instead of reaching the
        // error callback.
        subscribe ?: throw NullPointerException()
        subscribe.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On 200 the whole MemberInfoBean is passed to success; other codes report an
                // empty message.
                when (it.statusCode) {
                    200 -> {
                        Timber.tag("TAG").d("动态获取成功")
                        success?.invoke(it)
                    }
                    else -> error?.invoke("")
                }
            }, { error?.invoke(it.message);Timber.tag("TAG").e(it.message) })
    }
}
