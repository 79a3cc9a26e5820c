/*
 * Wraps each circle and square backend call in the same RxJava pipeline: it builds a CircleApi
 * service from the shared Retrofit instance, runs the request on the io scheduler and delivers the
 * result on the Android main thread. Each method then splits the reply by statusCode. A code of
 * 200 hands the payload (a list, a data bean or nothing) to the success callback, any other code
 * passes the server message to the error callback, and a transport failure passes the throwable's
 * message to that same error callback. Beyond the Retrofit instance and the stored location, the
 * methods share no state, so they can be called in any order, and every callback runs on the main
 * thread.
 */
package cardiac.live.com.circle.follow.mvp.model

import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.bean.DynamicListBean
import cardiac.live.com.circle.follow.bean.SquareTotalBean
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.net.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

object CircleRequestModule {


    /**
     * Success receives only the inner data bean, never the response wrapper with its status and
     * message.
     */
    fun getSquareTotalNum(success: (SquareTotalBean.DataBean) -> Unit, error: (String?) -> Unit) {
        // Each call creates its own service proxy from the shared Retrofit instance, and this
        // object caches nothing between calls.
        val createService = RetrofitManager.retrofit.create(CircleApi::class.java)
        createService.squareTotalNum
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only 200 counts as success; any other status, even one carrying data, goes
                    // to the error callback with the server's message.
                    if (it.statusCode == 200){
                        success(it.data)
                    }else{
                        error(it.message)
                    }
                }, {
                    // A network or parsing failure lands here, and the throwable message may be
                    // null, which is why the error callback takes String?.
                    error(it.message)
                    // Timber.tag applies only to the next log call, so it must come directly
                    // before the Timber.e that uses it.
                    Timber.tag("TAG")
                    Timber.e(it.message)
                })
    }


    fun getMainDynamic(endDate: Long,pageSize:Int,successCall:(List<DynamicListBean.DataBean.ListBean>?)->Unit,error:(String?)->Unit) {
       val createService = RetrofitManager.retrofit.create(CircleApi::class.java)
        // Latitude and longitude are read from shared preferences under the keys as written; if
        // nothing is stored, 0f is sent for both, so the request goes out with coordinates 0,0.
        createService.getMainDynamic(endDate, sharePrefrences.getFloat("locaion_latitude",0f), sharePrefrences.getFloat("locaion_longitude",0f),pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        Timber.tag("TAG")
                        Timber.d("动态获取成功")
                        // If data is null, successCall receives null instead of an empty list, so
                        // callers must handle both.
                        successCall(it.data?.list)
                    } else {
                        error(it.message)
                    }
                }, {
                    error(it?.message)
                })
    }

    /**
     * 获取关注的人的动态列表
     * pageSize 每一页请求的数量
     */
    fun getFollowedDynamic(
            endDate: Long,
            pageNo:Int,
            pageSize:Int,
            successCall:(List<DynamicListBean.DataBean.ListBean>?)->Unit,
            error:(String?)->Unit
    ) {
        val createService = RetrofitManager.retrofit.create(CircleApi::class.java)
        // Unlike the main feed, this request pages by both endDate and page number and sends no
        // location.
        createService.getFollowedDynamicList(endDate,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        Timber.tag("TAG")
                        Timber.d("动态获取成功")

                        // The same null-data rule applies here: a 200 with no data yields a null
                        // list.
                        successCall(it.data?.list)
                    } else {
                        error(it.message)
                    }
                }, {
                    error(it?.message)

                })
    }

    /**
     * 热门推荐动态
     */
    fun getHotDynamic(
            pageNo:Int,pageSize: Int,
            successCall:(List<DynamicListBean.DataBean.ListBean>?)->Unit,
            error:(String?)->Unit
    ) {
       var  createService:CircleApi

            createService = RetrofitManager.retrofit.create(CircleApi::class.java)


        // The hot list pages by page number and size only, with no end date.
        createService.getHotDynamic(pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        Timber.tag("TAG")
                        Timber.d("动态获取成功")
                        successCall(it.data?.list)
                    } else {
                        error(it.message)
                    }
                }, {
                    error(it?.message)

                })
    }

    /**
     * 最新动态
     */
    fun getNewDynamic(
            pageNo:Int,pageSize: Int,
            successCall:(List<DynamicListBean.DataBean.ListBean>?)->Unit,
            error:(String?)->Unit
    ) {
        var createService:CircleApi
            createService = RetrofitManager.retrofit.create(CircleApi::class.java)


        // The newest list uses the same page-number paging as the hot list.
        createService.getNewDynamic(pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        Timber.tag("TAG")
                        Timber.d("动态获取成功")
                        successCall(it.data?.list)
                    } else {
                        error(it.message)
                    }
                }, {
                    error(it?.message)

                })
    }

    /**
     * 获取附近的动态列表
     * pageSize 每一页请求的数量
     */
    fun getRecommondDynamic(
            endDate: Long,
            pageSize:Int,
            successCall:(DynamicListBean.DataBean?)->Unit,
            error:(String?)->Unit
    ) {
        val createService = RetrofitManager.retrofit.create(CircleApi::class.java)
        // The page size is passed in both of the request's trailing positions.
        createService.getNearByDynamicList(endDate,pageSize,pageSize  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        Timber.tag("TAG")
                        Timber.d("动态获取成功")

                        // The whole data bean is passed on instead of just its list, so callers
                        // can read the page's other fields; it is null when the reply has no data.
                        successCall(it.data)
                    } else {
                        error(it.message)
                    }
                }, {
                    error(it?.message)

                })
    }


     /**
      * Success carries no value, because only the status code of the reply decides the outcome.
      */
     fun quitSquqre(squreId: String?, success: () -> Unit, error:(String?)->Unit) {
         val createService = RetrofitManager.retrofit.create(CircleApi::class.java)
         createService.quitSquare(squreId)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe({
                     if (it.statusCode == 200) {
                         success()
                     } else {
                         error(it.message)
                     }
                 }, {
                     error(it.message)
                     Timber.tag("TAG")
                     Timber.e(it.message)
                 })
    }

    /**
     * As with leaving a square, the reply body is used only for its status and, on failure, its
     * message.
     */
    fun deleteDynamic(id: String?,  success: () -> Unit, error:(String?)->Unit) {

        val createService = RetrofitManager.retrofit.create(CircleApi::class.java)
        createService.deleteDynamic(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        success()
                    } else {
                        error(it.message)
                    }
                }, {
                    error(it.message)
                    Timber.tag("TAG")
                    Timber.e(it.message)
                })
    }

}
