/*
 * Holds app-wide startup and runtime services for an Android Application. init stores the
 * application and this delegate in companion statics, then sets up crash reporting, ARouter
 * injection of the two providers, image helpers, LitePal and Qiniu RTC, and the other methods read
 * these. Location fixes flow from the initLocation listener into shared preferences and, for
 * logged-in users, to the server, while uploadLocationInfo resends the saved fix later. An
 * activity list kept by callers acts as a stack whose last entry is treated as the foreground
 * activity, used for toasts and bulk finishing. init must run before initSocket or the location
 * calls, since INSTANCE is lateinit and the providers stay null until injection.
 */
package cardiac.live.com.livecardiacandroid

import android.Manifest
import android.app.Activity
import android.app.Application
import cardiac.live.com.livecardiacandroid.api.LocationApi
import cardiac.live.com.livecardiacandroid.config.BuglyConfigration
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.requestPermissions
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILoginSokcetKeepALiveProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IRepeatMsgFilterProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.qiniu.droid.rtc.QNLogLevel
import com.qiniu.droid.rtc.QNRTCEnv
import com.tencent.bugly.crashreport.CrashReport
import com.yiqihudong.imageutil.ContextManager
import com.yiqihudong.imageutil.ImageSelectedHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.litepal.LitePal
import timber.log.Timber

class ApplicationDelegate {
    /**
     * Null until init runs ARouter injection; every use is a safe call, so calls made before then
     * do nothing.
     */
    @Autowired
    @JvmField
    var mFilterMsgProvider: IRepeatMsgFilterProvider? = null
    @Autowired
    @JvmField
    var mKeepSocketAliveHelper: ILoginSokcetKeepALiveProvider? = null
    var mLocationClient: AMapLocationClient? = null
    /**
     * Kept in the order addActivity was called, with no duplicate check; the last element is what
     * getForegroundActivity returns.
     */
    var mActivityManager: ArrayList<Activity> = ArrayList()

    companion object {
        // Reading this before init throws UninitializedPropertyAccessException, and initSocket
        // reads it.
        lateinit var INSTANCE: Application
        @JvmField
        var delegateInstance: ApplicationDelegate? = null
        @JvmStatic
        fun getDelegateInstance(): ApplicationDelegate? = delegateInstance
    }

    fun init(baseApplication: Application){
        // Both statics are set first so callbacks and later calls can reach the application and
        // this delegate.
        INSTANCE = baseApplication
        delegateInstance = this
        BuglyConfigration(baseApplication).let {
            CrashReport.initCrashReport(baseApplication, "YOUR_BUGLY_APP_ID", false, it.strategy )
        }
        ARouter.init(baseApplication)
        // Must follow ARouter.init and come before the next line, because it is what fills
        // mFilterMsgProvider.
        ARouter.getInstance().inject(this)
        mFilterMsgProvider?.customInit()
        // 初始化工具类
        ContextManager.init(baseApplication)
        ImageSelectedHelper.initProviderAuth(baseApplication, "com.publishgallery.custom.auth.cardiac.live")

        initDatabase(baseApplication)
        initQiniu(baseApplication)
    }

    fun ondestroy(){
        mKeepSocketAliveHelper?.destroy()
    }

    /**
     * 初始化socket
     */
    fun initSocket(){
        mKeepSocketAliveHelper?.customInit(INSTANCE)
        mKeepSocketAliveHelper?.registeWhenLuanchApp(INSTANCE)
        if (isLogin()){
            // The token comes from shared preferences and becomes an empty string if none is
            // stored.
            val loginSocketUrl = "wss://${NetConstant.domain}/appapi/login/socket/${getSharePrefrences().getString("token", "")}"
            mKeepSocketAliveHelper?.setLoginUrl(loginSocketUrl)
            mKeepSocketAliveHelper?.loginSocket()
        }
    }

    /**
     * 初始化七牛云
     */
    private fun initQiniu(context: Application){
        QNRTCEnv.setLogFileEnabled(true)
        QNRTCEnv.setLogLevel(QNLogLevel.INFO)
        QNRTCEnv.init(context)
        QNRTCEnv.setLogLevel(QNLogLevel.INFO)
        QNRTCEnv.setLogFileEnabled(true)
    }

    /**
     * 请求定位权限，全局初始化高德地图
     */
    fun requestLocationPermission(baseApplication: Application){
        // Success starts the location client; denial only logs and shows a toast on the foreground
        // activity, if there is one.
        requestPermissions(successCall = {
            initLocation(baseApplication)
        }, errorCall = {
            Timber.tag("TAG").d("权限被拒绝")
            delegateInstance?.getForegroundActivity()?.let {
                ToastUtils.showToast(it, "权限被拒绝")
            }

            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${null}")
        }, permissions = *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION
                ,Manifest.permission.ACCESS_FINE_LOCATION
                ,Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.READ_PHONE_STATE))
    }

    /**
     * 初始化定位
     */
    private fun initLocation(baseApplication: Application){
        // The client is kept in a field so it outlives this method and keeps delivering fixes to
        // the listener.
        mLocationClient = AMapLocationClient(baseApplication)
        val locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 每5分钟定位一次
        locationOption.interval = 5 * 60 * 1000
        mLocationClient!!.setLocationOption(locationOption)
        mLocationClient!!.setLocationListener(object : AMapLocationListener{
            override fun onLocationChanged(amapLocation: AMapLocation?) {
                amapLocation?.run {
                    // Only error code 0 is treated as a usable fix; code 12 is answered with a
                    // toast asking the user to enable location permission.
                    if (errorCode == 0){
                        // A fix is kept if either coordinate is non-zero, negative ones included.
                        // A fix at 0,0 is not saved or uploaded, and it does not set the first-fix
                        // flag.
                        if (latitude != 0.0 || longitude != 0.0){
                            saveLocationInfo(amapLocation)

                            // The upload happens only for logged-in users, while the local save
                            // above happens regardless.
                            if (isLogin()){
                                updateLocationInfo(amapLocation)
                            }
                            //第一次获取到当前定位信息
                            if (!getSharePrefrences().getBoolean("already_notify_area", false)){
                                // 通知刷新位置
                                BusUtil.postEvent((CommonEvent.RefreshLocationOnceEvent(false)))
                                // The flag is written after posting, so RefreshLocationOnceEvent
                                // is posted only once until the preference is cleared; commit
                                // writes synchronously.
                                getSharePrefrences().edit().putBoolean("already_notify_area", true).commit()
                            }
                        }
                        // This log also runs for a 0,0 fix that was skipped above.
                        Timber.tag("TAG").d("打印定位精度:${amapLocation.latitude} ----- 打印纬度:${amapLocation.longitude}")
                    }else if (errorCode == 12){
                        delegateInstance?.getForegroundActivity()?.let {
                            ToastUtils.showToast(it, "请在设置中开启定位权限")
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${null}")
                    }else{
                        Timber.tag("TAG").d("打印定位精度errorCode:${errorCode}")
                    }
                }?: Timber.tag("TAG").d("打印定位amapLocation:${amapLocation}")
            }
        })
        mLocationClient!!.startLocation()
    }

    /**
     * 更新位置信息
     */
    private fun updateLocationInfo(amapLocation: AMapLocation){
        // The request runs on the io scheduler and results arrive on the main thread; a failure is
        // only logged.
        RetrofitManager.getRetrofit().create(LocationApi::class.java)
                .updateAreaInfo(amapLocation.latitude, amapLocation.longitude, amapLocation.province, amapLocation.city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    Timber.tag("TAG").d("更新经纬度成功 longitude:${amapLocation.longitude}     latitue:${amapLocation.latitude}")

                }, Consumer {
                    Timber.tag("TAG").d(it.message)
                })
    }

    /**
     * 保存位置信息
     */
    private fun saveLocationInfo(amapLocation: AMapLocation){
        // Coordinates are stored as Float, so precision drops: near 120 degrees adjacent float
        // values are about 0.0000076 degrees apart.
        getSharePrefrences().edit()
                .putFloat("locaion_latitude", amapLocation.latitude.toFloat())
                .putFloat("locaion_longitude", amapLocation.longitude.toFloat())
                .putString("provinceName", amapLocation.province)
                .putString("cityName", amapLocation.city)
                .putString("distinctName", amapLocation.district)
                .putString("current_city_code", amapLocation.cityCode)
                .commit()
    }

    /**
     * 上报位置信息
     */
    fun uploadLocationInfo(){
        val locationApi = RetrofitManager.getRetrofit().create(LocationApi::class.java)
        // The Float is widened back to Double, so the value sent carries the precision lost when
        // it was saved.
        val latitude = getSharePrefrences().getFloat("locaion_latitude", 0F).toDouble()
        val longitude = getSharePrefrences().getFloat("locaion_longitude", 0F).toDouble()
        // Zero is also the default when nothing has been saved yet, so no request is sent until a
        // fix has been stored.
        if (latitude == 0.0 && longitude == 0.0){
            return
        }
        // Province and city fall back to empty strings when they were never saved.
        locationApi.updateAreaInfo(latitude, longitude, getSharePrefrences().getString("provinceName", ""), getSharePrefrences()
                .getString("cityName", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {}, Consumer {
                    Timber.tag("TAG").d(it.message)
                })
    }

    /**
     * 初始化数据库
     */
    private fun initDatabase(baseApplication: Application){
        LitePal.initialize(baseApplication)
    }

    fun addActivity(activity: Activity){
        mActivityManager.add(activity)
    }

    fun removeActivity(activity: Activity){
        if (mActivityManager.contains(activity)){
            mActivityManager.remove(activity)
        }
    }

    fun finishActivity(activity: Class<*>){
        // finish() is only requested here; the list is not changed, so entries stay until
        // removeActivity is called for them.
        for (item in mActivityManager){
            // The class must match exactly, so a subclass of the given class is not finished.
            if (item.javaClass == activity && !item.isDestroyed){
                item.finish()
            }
        }
    }

    fun finishAll(){
        for (item in mActivityManager){
            if (!item.isDestroyed){
                item.finish()
            }
        }
    }

    fun finishAllExcludeOne(activity: Activity){
        for (item in mActivityManager){
            // The excluded activity is matched with equals, so any other entry, including other
            // instances of the same class, is finished.
            if (item != activity && !item.isDestroyed){
                item.finish()
            }
        }
    }

    /**
     * 过滤推送重复的命令消息
     */
    fun receiveCmdMsgs(msgs: Any?){
        // Without an injected provider, incoming messages are dropped.
        mFilterMsgProvider?.receiveCmdMsgs(msgs)
    }

    /**
     * 过滤普通消息
     */
    fun receiveNormalMsgs(msgs: Any?){
        mFilterMsgProvider?.receiveNormalMsgs(msgs)
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with getForegroundActivity, which has
     * the same signature.
     */
    val foregroundActivity: Activity?
        @JvmName("foregroundActivityRef") get() = getForegroundActivity()

    /**
     * An empty list gives null, which every caller in this class handles with a safe call.
     */
    fun getForegroundActivity(): Activity? = if (mActivityManager.isNotEmpty()) mActivityManager[mActivityManager.size - 1] else null

    /**
     * Returns true for an empty list; otherwise it is true only when every tracked activity is
     * destroyed.
     */
    fun hasFinishedAll(): Boolean{
        var finished = true
        mActivityManager.forEach {
            if (!it.isDestroyed){
                finished = false
            }
        }
        return finished
    }

    /**
     * True when any listed class has an exact-class instance in the list, destroyed ones included;
     * an empty argument returns false.
     */
    fun isExsiteActivity(mediaActivitys: ArrayList<Class<*>>): Boolean{
        var exsited = false
        mediaActivitys.forEach { clazz ->
            mActivityManager.find {
                (it.javaClass == clazz)
            }?.let {
                exsited = true
            }
        }
        return exsited
    }

}
