/*
 * Inspects responses whose URL contains NetConstant.domain, reading the body without consuming it.
 * parseAndAnalyze runs its side effects first: a 404 opens the not-found page, and a body
 * statusCode of 413 logs the user out. rewriteResponse then reports HTTP errors and business
 * errors to Bugly. For a non-200 statusCode it returns a copy of the response whose JSON has no
 * data key, so converters downstream see no payload. Responses from other hosts pass through
 * untouched.
 */
package cardiac.live.com.livecardiacandroid.net.interceptors

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.CustomParseNetResult
import cardiac.live.com.livecardiacandroid.config.deleayTask
import cardiac.live.com.livecardiacandroid.config.getPhoneName
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.exceptions.RequestErrorException
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import com.tencent.bugly.crashreport.CrashReport
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import timber.log.Timber

class NetResultInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBuilder = request.newBuilder()
        request = requestBuilder.build()
        val response = chain.proceed(request)
        val url = request.url().toString()
        if (url.contains(NetConstant.domain, true)) {
            // peekBody copies at most 1024 * 1024 bytes; a longer body is cut off, the JSON parse
            // then fails, and the original response is returned.
            val bodyString = response.peekBody(1024 * 1024).string()
            val result = parseAndAnalyze(response.code(), bodyString)
            return rewriteResponse(request, response, bodyString, result)
        }
        return response
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun rewriteResponse(request: Request, response: Response, stringJson: String, parseResult: CustomParseNetResult?): Response {
        try {
            // A body that is not a JSON object throws here, before any report is posted, so the
            // catch returns the response unchanged and unreported.
            val objectOf = JSONObject(stringJson)
            if (response.code() != 200) {
                postErrorNetInfo(request, response, parseResult)
            }
            // In org.json, put with null removes the data key. An HTTP error whose body also has a
            // non-200 statusCode is reported once.
            if (objectOf.has("statusCode") && objectOf.getInt("statusCode") != 200) {
                objectOf.put("data", null)
                if (response.code() == 200) {
                    postErrorNetInfo(request, response, parseResult)
                }
                val newResponse = response.newBuilder()
                    .body(ResponseBody.create(response.body()?.contentType(), objectOf.toString()))
                    .build()
                // The replacement body carries the rewritten string, so the original body is
                // closed to release its connection.
                response.body()?.close()
                return newResponse
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            return response
        }
    }

    /**
     * 提交接口异常错误信息到Bugly上,将之归类成错误日志post
     */
    private fun postErrorNetInfo(request: Request, response: Response, parseResult: CustomParseNetResult?) {
        CrashReport.postCatchedException(RequestErrorException(createNetErrorMsg(request, response, parseResult)))
    }


    /**
     * 创建接口请求错误返回的错误信息
     */
    private fun createNetErrorMsg(request: Request, response: Response, parseResult: CustomParseNetResult?): String {
        val str = StringBuilder().apply {
            append("设备: ${getPhoneName()} \n")
            append("  type: android\n")
            append("  请求地址:${request.url()}\n")
            // Headers are copied with the token removed so it stays out of the crash report; the
            // other headers added by NetHeaderInterceptor remain.
            append("  请求参数:${request.headers().newBuilder().removeAll("token").build().toString()}\n")
            append("  请求结果码:${parseResult?.code}\n")
            append("  请求结果信息:${parseResult?.result}")
        }.toString()
        return str
    }


    private fun parseAndAnalyze(code: Int, string: String): CustomParseNetResult? {
        try {
            if (code == 404) {
                turnToNotFoundHint()
                return CustomParseNetResult(code,null)
            }
            val result: BaseBean? = GsonUtil.toJsonObject(string, BaseBean::class.java)
            // A null parse result skips the logout, and so does any statusCode other than 413.
            if (result?.statusCode == 413) {
                trunToMain()
            }

            return CustomParseNetResult(code,null)
        } catch (e: Exception) {
            Timber.tag("TAG").e(e.message)
            return null
        }
    }


    private fun turnToNotFoundHint() {
        RouteUtils.routeNavigation("/common/pageNotFound")
    }


    fun trunToMain() {
        getSharePrefrences().getString("token", "").let {
            if (!it.isNullOrEmpty()) {
                //先退出IM，延迟500毫秒后再发送登录状态事件
                BusUtil.postEvent(LoginEvent.LogoutImEvent())
                deleayTask({
                    BusUtil.postEvent(LoginStatusEvent(false))
                }, 500)
            }
        }
        // Runs even when no token was stored. commit writes synchronously, so a request started
        // afterwards reads the empty token and NetHeaderInterceptor adds none of its headers.
        getSharePrefrences().edit().putString("token", "").commit()
    }

}
