/*
 * Serves as the ARouter push-configuration service at /pushService/pushConfig. ARouter calls init,
 * which fills mChannelProvider through the generated injector. customInit then registers the app
 * with the vivo, Huawei, Xiaomi, Meizu and OPPO push channels through the agoo register classes,
 * in that order. imLoginSuccess only logs the vivo registration ID, and
 * initDeviceTokenAfterLoginSuccess and initInMainActivity do nothing.
 */
package cardiac.live.com.pushconfig.module

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPushConfigProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.push.PushClient

import kotlin.jvm.JvmField

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

import timber.log.Timber

@Route(path = "/pushService/pushConfig", name = "配置推送")
class ImlPushConfigProvider : IPushConfigProvider {
    @Autowired
    @JvmField
    var mChannelProvider: IAppChannelProvider? = null

    override fun initDeviceTokenAfterLoginSuccess() {
    }

    override fun initInMainActivity(context: Context?) {
    }

    /**
     * Kotlin concatenation turns a null nickName into the text "null", so a null nickName yields
     * "null 向你发送了一条消息" rather than null.
     */
    override fun getPushTitleByNickName(nickName: String?): String? {
        return nickName + " 向你发送了一条消息"
    }

    override fun customInit(context: Context?) {

        initVivo(context)
        initHuawei(context)
        initXiaoMi(context)
        initMezu(context)
        initOppo(context)

    }

    private fun initOppo(context: Context?) {
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET")

    }

    private fun initMezu(context: Context?) {
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }

    private fun initXiaoMi(context: Context?) {
        MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
    }

    private fun shouldInit(context: Context?): Boolean {
        val am = context?.getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager?
        val processInfos = am?.getRunningAppProcesses()
        val mainProcessName = context?.getApplicationInfo()?.processName

        val myPid = Process.myPid()
        processInfos?.let {
            for (info in processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true
                }
            }
        }
        return false
    }

    private fun initHuawei(context: Context?) {
        // The context must be an Application or null; any other Context, such as an Activity,
        // fails the cast with ClassCastException.
        HuaWeiRegister.register(context as Application?)

    }

    private fun initVivo(context: Context?) {
        VivoRegister.register(context)
    }

    override fun imLoginSuccess() {
        Timber.tag("TAG").d("im登陆成功推送vivo消息")
        // Skipped while mChannelProvider is null, that is, before init has injected it.
        mChannelProvider?.getChannelName(ApplicationDelegate.INSTANCE)
        val pushClient = PushClient.getInstance(ApplicationDelegate.INSTANCE)
        Timber.tag("TAG").d("打印regid:${pushClient.regId}")
    }

    override fun init(context: Context?) {
        // Runs the generated ImlPushConfigProvider$$ARouter$$Autowired injector, which looks up
        // IAppChannelProvider and assigns it to mChannelProvider.
        ARouter.getInstance().inject(this)

    }

}
