package cardiac.live.com.login.api

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.login.bean.PicCodeResult
import cardiac.live.com.login.bean.UserInfo
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 通过验证码登录api
 * @param authCode 验证码
 * @param phone 手机号
 * @param deviceType 设备类型
 * @param registerProvince 省
 * @param registerCity 市
 * @param registerCounty 区
 * @param umengAppKey 友盟key
 */
//验证码登录
//验证码服务
interface LoginApi{

    /**
     * 获取验证码
     *@param phone 手机号
     *@param type 操作类型
     */
    @POST("appapi/system/sendsms/get/verifycode")
    fun getPicCode(@Query("phone") phone: String?, @Query("type") type: Int?): Observable<PicCodeResult>

    /**
     * 发送验证码
     *@param phone 手机号
     *@param authCode 验证码
     *@param type 发送验证码类型
     */
    @POST("appapi/system/sendsms/get/sendsms")
    fun requestAuthCode(
            @Query("phone") phone: String?,
            @Query("authCode") authCode: String?,
            @Query("type") type: Int?
    ): Observable<BaseBean>

    /**
     * 第三方登录
     */
    @POST("appapi/login/auth/third/party")
    fun thirdLogin(
            @Query("nickname") nickname: String?,
            @Query("headimgurl") headimgurl: String?,
            @Query("loginType") loginType: Int?,
            @Query("registerId") registerId: String?,
            @Query("deviceType") deviceType: Int?,
            @Query("registerProvince") registerProvince: String?,
            @Query("registerCity") registerCity: String?,
            @Query("registerCounty") registerCounty: String?,
            @Query("umengAppKey") umengAppKey: String? = "YOUR_UMENG_APP_KEY"//友盟appkey
    ): Observable<UserInfo>

    /**
     * 保存第三方注册
     *
     */
    @POST("appapi/login/saveRegister")
    fun saveRegister(
            @Query("birthday") birthday: String?,
            @Query("deviceType") deviceType: Int?,
            @Query("gender") gender: Int?,
            @Query("headPortraitUrl") headPortraitUrl: String?,
            @Query("loginType") loginType: Int?,
            @Query("nickname") nickname: String?,
            @Query("registerId") registerId: String?,
            @Query("umengAppKey") umengAppKey: String? = "YOUR_UMENG_APP_KEY",//友盟appkey
            @Query("registered_source")soure: Int = 1
    ): Observable<UserInfo>

    /**
     * 用验证码登录
     */
    @POST("appapi/login/authsms")
    fun login(
            @Query("authCode") authCode: String?,
            @Query("phone") phone: String?,
            @Query("deviceType") deviceType: Int?,
            @Query("registerProvince") registerProvince: String?,
            @Query("registerCity") registerCity: String?,
            @Query("registerCounty") registerCounty: String?,
            @Query("umengAppKey") umengAppKey: String? = "YOUR_UMENG_APP_KEY"//友盟appkey
    ): Observable<UserInfo>

    /**
     * 绑定手机号
     */
    @PUT("appapi/member/account/binding/phone")
    fun bindPhone(
            @Query("phone") phone: String?,
            @Query("authCode") authCode: String?): Observable<BaseBean>

}
