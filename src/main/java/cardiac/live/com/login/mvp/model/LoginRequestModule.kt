/*
 * Sends three login-related requests, and each is built the same way. A new LoginApi proxy comes
 * from RetrofitManager's Retrofit, the call runs on the IO scheduler, and the result is delivered
 * on the Android main thread. Two consumers then turn the server reply or a stream failure into
 * the caller's success or error callback. The Disposable returned by subscribe is neither kept nor
 * returned.
 */
package cardiac.live.com.login.mvp.model

import android.annotation.SuppressLint
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.login.api.LoginApi
import cardiac.live.com.login.bean.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *
 * @param umengAppKey 友盟key
 * @param deviceType 设备类型
 */
object LoginRequestModule {

    /**
     * 保存注册
     */
    @SuppressLint("CheckResult")
    fun saveRegister(
            birthday: String,
            gender: Int,
            headPortraitUrl: String,
            loginType: Int,
            nickname: String,
            registerId: String,
            success: (UserInfo) -> Unit,
            error: (String) -> Unit,
            deviceType: Int = 1
    ){
        // Only seven values are passed here, so umengAppKey and registered_source take the
        // interface's defaults; a non-200 status reaches error with the server message.
        RetrofitManager.retrofit
                .create(LoginApi::class.java)
                .saveRegister(birthday, deviceType, gender, headPortraitUrl, loginType, nickname, registerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveRegisterConsumer(success, error), SaveRegisterErrorConsumer(error))
    }

    /**
     * 通过手机号绑定第三方账号信息
     * @param authCode 验证码
     * @param phone 手机号
     */
    fun bindPhone(
            phone: String?,
            authCode: String?,
            success: (BaseBean) -> Unit,
            error: (String?) -> Unit
    ){
        // Only status 200 reaches success; another status, or a thrown failure, reaches error as
        // text.
        RetrofitManager.retrofit
                .create(LoginApi::class.java)
                .bindPhone(phone,authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindPhoneConsumer(success,error), BindPhoneErrorConsumer(error))
    }

    /**
     * 第三方登录
     */
    fun thirdLogin(
            nickName:String?,
            headimgurl:String?,
            loginType:Int,
            registeId:String?,
            province:String?,
            city:String?,
            area:String?,
            success:(UserInfo)->Unit,
            error:(String?)->Unit
    ){
        // Device type is fixed at 1 and umengAppKey falls back to the interface default; status
        // 415 also reaches success, so the caller must check statusCode.
        RetrofitManager.retrofit
                .create(LoginApi::class.java)
                .thirdLogin(nickName,headimgurl,loginType,registeId,1,province,city,area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThirdLoginConsumer(success,error), ThirdLoginErrorConsumer(error))
    }


}
