/*
 * Opens the male-god, 1v1 voice/video and order-voice call screens through ARouter, guarded
 * against do-not-disturb and concurrent calls. routeToMediaActivity first drops incoming calls
 * when do-not-disturb is on. It then treats the line as busy if a call activity is live or already
 * pending. Otherwise it records the pending screen and navigates, either at once when MainActivity
 * exists or after a 5.5-second delay. The pending list mTemporaryActivities is the shared state;
 * only the EventBus DestroyActivityEvent handler clears it. A busy receiver answers the caller
 * with a pass-through message through IChatMsgProvider.
 */
package cardiac.live.module.provider

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent

import cardiac.live.MainActivity
import cardiac.live.activity.MaleVideoRequestActivity
import cardiac.live.activity.MaleVoiceRequestActivity
import cardiac.live.activity.OrderVoiceRequestActivity
import cardiac.live.activity.SingleVideoRequestActivity
import cardiac.live.activity.SingleVoiceRequestActivity
import cardiac.live.bean.TransportAttributesBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.TransportChat1v1Bean
import cardiac.live.com.livecardiacandroid.bean.TransportMaleBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportOrderInfo
import cardiac.live.com.livecardiacandroid.config.getCustomImUserId
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.userprofile.mvp.model.MaleStatusEnum

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * Other modules find this provider through ARouter by this path.
 */
@Route(path = "/mainService/mainRoute",name = "男神，1v1音频，视频跳转")
class ImlMediaRouteProvider : IMediaRouteProvider {

    @Autowired
    @JvmField
    var mChatMsgProvider: IChatMsgProvider? = null


    /**
     * Holds the classes of call screens whose navigation has been issued. Any entry makes
     * detectActivityExist return true, so only one call screen can be pending until a
     * DestroyActivityEvent empties the list.
     */
    var mTemporaryActivities: ArrayList<Class<*>> = ArrayList()

    override fun init(context: Context?) {
        // Injection comes first so mChatMsgProvider is available. The object is then registered to
        // receive EventBus events.
        ARouter.getInstance().inject(this)
        //注册eventbus
        BusUtil.registe(this)
    }



    @Subscribe
    public fun mediaActivityDestroy(event : CommonEvent.DestroyActivityEvent){
        // Clears every pending entry, whichever activity was destroyed.
        mTemporaryActivities.clear()
    }

    /**
     * A null isReceiver counts as not receiving. For example, a receiver whose stored setting is 1
     * returns before any busy check or navigation.
     */
    override fun routeToMediaActivity(routePath:String?, transportBean : TransportAttributesBean, isReceiver:Boolean?) {
        var mediaActivitys = arrayListOf<Class<*>>(MaleVideoRequestActivity::class.java,
            MaleVoiceRequestActivity::class.java,SingleVoiceRequestActivity::class.java,
            SingleVideoRequestActivity::class.java,OrderVoiceRequestActivity::class.java)
        //自己收到要启动通话的时候，进入此处判断是否开启免打扰模式
        if (isReceiver == true&&assertIfOpenNoBather()){
            Timber.tag("TAG").d("不接受通话，已开启免打扰模式")
            //会话为免打扰模式，不做操作
            return
        }
        // Only receivers send a busy reply. A busy caller returns silently.
        if (detectActivityExist(mediaActivitys)){
            //正在1v1通话期间，或者通话页面即将打开，不再跳转; a new caller is told this line is busy
            if (isReceiver == true) sendBusyMsg(routePath, transportBean)
            // Nothing is added to the pending list in this branch, so the screen already there
            // stays the only entry.
            return
        }else{
            //记录即将打开的通话页面
            addTemporyActivity(routePath)
        }

        // Scans every tracked activity and sets the flag when any of them is MainActivity.
        var isStartOnMainActivity = false
        //判断存在activity中是否存在主页面，存在说明已完成初始化
        ApplicationDelegate.getDelegateInstance()?.mActivityManager?.forEach {
            Timber.tag("TAG").d("打印所有activity:"+it?.javaClass?.name)
            if (it.javaClass.name==cardiac.live.MainActivity::class.java.name){
                isStartOnMainActivity = true
            }
        }

        if (isStartOnMainActivity){
            //初始化成功，可以进行跳转
            realRoute(routePath, transportBean)
        }else{
            //初始化未完成,5.5秒后放出来
            Timber.tag("TAG").d("刚刚启动，不允许弹出")
            // The timer emits once after 5500 ms and navigates on the main thread. The pending
            // entry was already added, so calls during the wait are treated as busy.
            Observable.timer(5500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    realRoute(routePath, transportBean)
                })

        }



    }

    /**
     * A missing key defaults to 0, which counts as do-not-disturb off.
     */
    private fun assertIfOpenNoBather(): Boolean {
        val sharedPreferences =
            cardiac.live.com.livecardiacandroid.config.getSharePrefrences()
        //0未开启，1表示开启
        return sharedPreferences.getInt("msg_setting_no_bather_text", 0) == 1
    }

    /**
     * An unknown path adds nothing, so it does not block later calls.
     */
    private fun addTemporyActivity(routePath : String?){
        when(routePath){
            "/main/maleVideo"->mTemporaryActivities.add(MaleVideoRequestActivity::class.java)
            "/main/maleVoice"->mTemporaryActivities.add(MaleVoiceRequestActivity::class.java)
            "/main/singleVoice1v1"->mTemporaryActivities.add(
                SingleVoiceRequestActivity::class.java)
            "/main/singleVideo1v1"->mTemporaryActivities.add(
                SingleVideoRequestActivity::class.java)
            "/main/orderVoice"->mTemporaryActivities.add(OrderVoiceRequestActivity::class.java)
        }
    }

    /**
     * Returns true if the application delegate reports one of the given classes, or if any pending
     * entry exists. A null delegate falls through to the pending check.
     */
    private fun detectActivityExist(mediaActivitys: ArrayList<Class<*>>): Boolean {
        if (ApplicationDelegate.getDelegateInstance()?.isExsiteActivity(mediaActivitys) == true){
            return true
        }
        if (!mTemporaryActivities.isEmpty()){
            Timber.tag("TAG").d("临时activity已经有东西 $mTemporaryActivities")
            return true
        }
        return false
    }



    /**
     * On the lock screen the route gets NEW_TASK and EXCLUDE_FROM_RECENTS. Otherwise it navigates
     * plainly. Both branches pass the bean as JSON under "dataStr".
     */
    private fun realRoute(routePath: String?, transportBean: TransportAttributesBean) {
        if(isScreenOff()){
            RouteUtils.routeNavigationResult(routePath)
                .withString("dataStr", GsonUtil.toJsonStr(transportBean))
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .navigation()
        }else{
            RouteUtils.routeNavigationResult(routePath)
                .withString("dataStr", GsonUtil.toJsonStr(transportBean)).navigation()
        }

    }

    public fun isScreenOff() : Boolean{
        var km = ApplicationDelegate.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Reports whether input is restricted by the keyguard, not whether the display is powered
        // off.
        return km.inKeyguardRestrictedInputMode()
    }

    /**
     * 自己正忙，发送消息给对方
     */
    private fun sendBusyMsg(routePath: String?, attributesBean: TransportAttributesBean) {
        //发送给对方的透传
        var myImId = attributesBean.memberId
        val customMsg = TransportMsgRootObj()
        // Each busy message gets a fresh random UUID.
        customMsg.id = UUID.randomUUID().toString()
        // The path chooses which sub-bean and xdType are filled. An unrecognised path sends a
        // message that carries only the id.
        when (routePath) {
            "/main/maleVideo", "/main/maleVoice" -> {
                val maleGodBean = TransportMaleBean()
                maleGodBean.orderId = attributesBean.orderId
                maleGodBean.inviterMemberId = attributesBean.memberId
                maleGodBean.xdSubType = MaleStatusEnum.IS_CALLING.getValue()
                customMsg.maleGodBean = maleGodBean
                customMsg.xdType = ChatMessageTypeEnum.MALE_GOD.getValue()
            }
            "/main/singleVoice1v1", "/main/singleVideo1v1" -> {
                val singleBean = TransportChat1v1Bean()
                singleBean.orderId = attributesBean.orderId
                singleBean.inviterMemberId = attributesBean.memberId
                singleBean.xdSubType = MaleStatusEnum.IS_CALLING.getValue()
                customMsg.singleChatBean = singleBean
                customMsg.xdType = ChatMessageTypeEnum.SINGLE_CHAT_1V1.getValue()
            }
            "/main/orderVoice" -> {
                val orderInfo = TransportOrderInfo()
                orderInfo.membreSkillOrderId = attributesBean.orderId
                orderInfo.memberId = attributesBean.memberId
                orderInfo.xdSubType = MaleStatusEnum.IS_CALLING.getValue()
                customMsg.orderBean = orderInfo
                customMsg.xdType = 21
            }
        }

        // The recipient is the IM id derived from the bean's memberId, the same id recorded above
        // as the inviter.
        var customStr = myImId.getCustomImUserId()
        // Only a success callback is supplied, so a failed send is not handled here.
        mChatMsgProvider?.sendNormalSingleMsgWithCmdObj(customStr, customMsg, successCall = {
            Timber.tag("TAG").d("发送透传消息成功")
        })
    }

}
