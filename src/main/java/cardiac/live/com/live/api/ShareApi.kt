/*
 * Retrofit API that fetches share information as an RxJava Observable of a RespBaseBean wrapping a
 * ShareBean.
 */
package cardiac.live.com.live.api

import cardiac.live.com.live.bean.ShareBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean

import io.reactivex.Observable

import retrofit2.http.GET

interface ShareApi {
    @GET("appapi/Relation/share")
    fun getShareInfo(): Observable<RespBaseBean<ShareBean>>
}
