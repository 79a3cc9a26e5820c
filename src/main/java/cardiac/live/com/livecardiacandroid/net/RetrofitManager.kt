/*
 * Holds the app's single Retrofit instance, built lazily with Gson conversion, RxJava2 call
 * adapters and an OkHttp client whose interceptors run in the order logging, header, result. The
 * base URL is fixed when that instance is first built, so getUrl's choice between an override, the
 * test host and the production host only applies then. getTestRetrofit builds a fresh, uncached
 * instance on every call, without the main-thread callback executor.
 */
package cardiac.live.com.livecardiacandroid.net

import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.net.interceptors.NetHeaderInterceptor
import cardiac.live.com.livecardiacandroid.net.interceptors.NetResultInterceptor
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    var mRetrofit: Retrofit? = null
    val retrofit: Retrofit
        /**
         * A plain property getter would compile to getRetrofit() and clash with the function
         * below, hence the renamed JVM getter.
         */
        @JvmName("retrofitInstance") get() = getRetrofit()
    fun getRetrofit(): Retrofit {
        // Setting mRetrofit back to null makes the next call rebuild with the current NetConstant
        // values.
        if (mRetrofit == null) {
            mRetrofit = Retrofit.Builder()
                .baseUrl(getUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildClient())
                // Call callbacks on the main thread, as Retrofit does on a device (it looks for Dalvik).
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .build()
        }
        return mRetrofit!!
    }

    fun getTestRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("http:192.168.3.190:9006")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(buildClient())
            .build()
    }

    private fun getUrl(): String {
        NetConstant.backendUrl?.let { return it }
        if (NetConstant.debugResult) {
            return "https://test.service.example/"//当前测试服务器地址
        }
        return "https://port.service.example/"//线上地址

    }

    private fun buildClient(): OkHttpClient {
        val logging = LoggingInterceptor
            .Builder()//构建者模式
            .loggable(false) //是否开启日志打印
            .setLevel(Level.BODY) //打印的等级
            .log(4) // 打印类型
            .request("RequestInfo") // request的Tag
            .response("ResponseInfo")// Response的Tag
            .build()
        return OkHttpClient.Builder()
            .connectionPool(ConnectionPool(8, 10, TimeUnit.MINUTES))//8个连接池 时间为10分钟
            .readTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(NetHeaderInterceptor())
            .addInterceptor(NetResultInterceptor())
            .build().apply {
                //限制最大并发请求数
                this.dispatcher().maxRequests = 12
                this.dispatcher().maxRequestsPerHost = 12
            }
    }
}
