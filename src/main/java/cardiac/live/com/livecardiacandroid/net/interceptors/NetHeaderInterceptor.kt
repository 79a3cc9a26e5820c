/*
 * Adds client headers to each request on the OkHttp chain, but only when a non-empty token is
 * stored in shared preferences; otherwise the request proceeds unchanged. ARouter injects the
 * channel provider during construction, so the provider is either set or null before the first
 * intercept.
 */
package cardiac.live.com.livecardiacandroid.net.interceptors

import android.text.TextUtils
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import java.io.IOException
import kotlin.jvm.JvmField
import okhttp3.Interceptor
import okhttp3.Response
import pushlish.tang.com.commonutils.others.AppUtils

class NetHeaderInterceptor : Interceptor {
    @Autowired
    @JvmField
    var mChannelProvider: IAppChannelProvider? = null

    init {
        ARouter.getInstance().inject(this)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val builder = originRequest.newBuilder()
        val token = getSharePrefrences().getString("token", "")
        if (!TextUtils.isEmpty(token)) {
            builder.apply {
                // addHeader appends rather than replaces, so a header of the same name already on
                // the request is sent twice.
                addHeader("token", token!!)
                addHeader("deviceType", "android")
                // The provider may be missing, or may return null or empty; each of those falls
                // back to the fixed channel name.
                mChannelProvider?.getChannelName(ApplicationDelegate.INSTANCE).let {
                    addHeader("channel", if (it.isNullOrEmpty()) "jiujiu_test" else it)
                }
                addHeader("versionName", AppUtils.getAppVersionName(ApplicationDelegate.INSTANCE))
                addHeader("versionCode", AppUtils.getAppVersionCode(ApplicationDelegate.INSTANCE).toString())
            }
        }
        val request = builder.build()
        return chain.proceed(request)


    }

}
