/*
 * Declares the Retrofit endpoints for the main screens: profile, nearby live rooms and people,
 * sign-in, the world feed, nearby companies, app updates and a repo list. Each method returns an
 * RxJava Observable of a bean. Most lists take page number and size as path segments;
 * getIndustryList sends them as query values instead.
 */
package cardiac.live.api

import cardiac.live.bean.AppUpdateInfo
import cardiac.live.bean.MainLoveBean
import cardiac.live.bean.MainSignInfo
import cardiac.live.bean.MineInfoBean
import cardiac.live.bean.NearLiveRootBean
import cardiac.live.bean.NearPeopleBean
import cardiac.live.bean.NearPeopleTagBean
import cardiac.live.bean.NearbyIndustryBean
import cardiac.live.bean.NearbyIndustryCategoryBean
import cardiac.live.bean.Repo
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.SignTodayResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MainApi {
    /*主页相关api*/

    //查询用户信息
    @GET("appapi/info/me/detail")
    fun getMineInfo(): Observable<MineInfoBean>

    /**
     * Page values are path segments; the coordinates go as Float query values.
     */
    @GET("appapi/video/broadcast/list/around/{pageNo}/{pageSize}")
    fun getNearLiveList(@Path("pageNo") pageNo: Int, @Path("pageSize") pageSize: Int, @Query("latitude") latitude: Float, @Query("longitude") longitude: Float): Observable<NearLiveRootBean>

    //附近的人
    @GET("appapi/info/list/around/{pageNo}/{pageSize}")
    fun getNearPeopleList(@Path("pageNo") pageNo: Int, @Path("pageSize") pageSize: Int, @Query("activeTime") activeTime: Int,
                          @Query("beginAge") beginAge: Int,
                          @Query("endAge") endAge: Int,
                          @Query("gender") gender: Int,
                          @Query("latitude") latitude: Float,
                          @Query("longitude") longitude: Float,
                          @Query("onlyNobility") onlyNobility: Int,
                          @Query("onlyVip") onlyVip: Int,
                          @Query("classifyIds") classifyIds: String?): Observable<NearPeopleBean>
    //获取用户标签
    @GET("appapi/single/chat/list/single/chat/classify")
    fun getNearPeopleLabels(): Observable<NearPeopleTagBean>

    //签到信息
    @GET("appapi/member/sign/info")
    fun getSignInfo(): Observable<MainSignInfo>

    //签到
    @POST("appapi/member/sign/save")
    fun signToday(): Observable<SignTodayResult>

    /**
     * The sign id is sent as a query parameter of the POST, not in a body; Retrofit leaves the
     * parameter out when it is null.
     */
    @POST("appapi/member/sign/get/sign/award")
    fun getSignGift(@Query("memberSignId") signId:String?):Observable<BaseBean>

    /*世界*/
    //世界最新
    @GET("appapi/info/list/new/{pageNo}/{pageSize}")
    fun getLoveNewList(@Path("pageNo") pageNo:Int?,@Path("pageSize") pageSize: Int?): Observable<MainLoveBean>

    /**
     * The page parameters are Int?, but Retrofit rejects a null path value with an exception, so
     * callers must pass numbers; a null keyWord is just omitted.
     */
    @GET("appapi/info/list/search/{pageNo}/{pageSize}")
    fun searchLoveHotList(@Path("pageNo") pageNo: Int?,@Path("pageSize") pageSize: Int?,@Query("keyWord") keyWord:String?):Observable<MainLoveBean>
    //世界热度
    @GET("appapi/info/list/hot/{pageNo}/{pageSize}")
    fun getLoveHotList(@Path("pageNo") pageNo: Int,@Path("pageSize") pageSize: Int): Observable<MainLoveBean>

    /**
     * This path starts with "career/" instead of "appapi/", but it is still resolved against the
     * same base URL.
     */
    @GET("career/company/industry/list/app/v2")
    fun getIndustryCategory():Observable<NearbyIndustryCategoryBean>

    /**
     * Paging here is sent as the query name pageNum, not pageNo; a null industryId leaves that
     * filter out of the request.
     */
    @GET("career/company/list/live/nearby/company")
    fun getIndustryList(@Query("industryId")industryId:String?,
                        @Query("pageNum") pageNo:Int,
                        @Query("pageSize")pageSize:Int,
                        @Query("latitude")latitude:Float,
                        @Query("longitude") longitude: Float):Observable<NearbyIndustryBean>

    /**
     * 获取版本更新
     */
    @GET("appapi/system/app/version")
    fun getAppUpdateInfo(@Query("renewVersion") renewVersion:Int,
                         @Query("type") type:Int,
                         @Query("appType") appType:Int=1):Observable<AppUpdateInfo>


        /**
         * Returns a bare list of Repo, not a wrapper bean like the other calls.
         */
        @GET("users/{user}/repos")
    fun listRepos(@Path("user") user: String): Observable<List<Repo>>

}
