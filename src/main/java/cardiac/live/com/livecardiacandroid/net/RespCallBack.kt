/*
 * Turns Retrofit's Callback into two outcomes for a RespBaseBean response. onSuccess gets the body
 * only when both the HTTP code and the body's statusCode are 200. Every other case reaches onError
 * as a message string, including transport exceptions.
 */
package cardiac.live.com.livecardiacandroid.net

import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class RespCallBack<T : RespBaseBean<*>> : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        if (t is SocketTimeoutException) {//读超时时间
            onError("连接服务器超时，请稍后再试!")
        } else if (t is ConnectException) {
            onError("连接服务器失败，请检测网络!")
        } else if (t is UnknownHostException) {
            onError("连接服务器失败，服务器异常!")
        } else if (t is RuntimeException) {
            onError(if (t.message.isNullOrEmpty()) "返回参数错误, 请联系开发人员" else t.message!!)
        }else{
            onError("连接服务器失败，未知错误!")
        }
    }

    /**
     * A non-200 HTTP code goes through onFailure as a RuntimeException whose message is never
     * empty, so onError receives the "response error,detail = ..." text rather than the fixed hint
     * for RuntimeException.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val ret = response.raw()
        if (ret.code() == 200) {
            if (response.body() == null) {
                onError("服务器返回参数为空")
            } else if (response.body()?.statusCode == 200) {//返回值
                onSuccess(response.body()!!)
            } else if (response.body()?.message.isNullOrEmpty()) {
                onError("服务器未返回错误信息")
            } else {
                onError(response.body()?.message!!)
            }
        } else {
            onFailure(call, RuntimeException("response error,detail = ${ret.toString()}"))
        }
    }

    abstract fun onSuccess(bean: T)
    abstract fun onError(errorStr: String)


}
