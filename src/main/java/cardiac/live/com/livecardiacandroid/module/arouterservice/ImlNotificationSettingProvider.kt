/*
 * Checks whether the app may post notifications and, if it may not, offers to open the system
 * notification settings for the app. The check picks a path by API level: on 26 and up it uses
 * reflection on the notification manager's internal service, and below that it uses reflection on
 * AppOpsManager. Both paths return false when a caught reflection error occurs. The dialog's
 * confirm callback and openSettingActivity both lead into gotoNotificationSetting, which falls
 * back to the general settings screen.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog

import com.alibaba.android.arouter.facade.annotation.Route

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import pushlish.tang.com.commonutils.others.AppUtils

import timber.log.Timber

@Route(path = "/commonService/notifySetting",name = "通知路由服务")
class ImlNotificationSettingProvider:INotificationSettingProvider {
    /**
     * commit() writes synchronously, so the "not_show_this_time" flag is stored when this returns;
     * disabledThisTime writes the same key with true.
     */
    override fun resetStatus() {
        sharePrefrences.edit().putBoolean("not_show_this_time",false).commit()
    }

    override fun disabledThisTime() {
        sharePrefrences.edit().putBoolean("not_show_this_time",true).commit()
    }

    override fun openSettingIfNotEnabled(activity:BaseActivity<*>) {

        // The dialog also appears when the check failed by reflection error, because that path
        // reports false.
        if(!isNotificationEnabled(activity))
        {
            CommonHintDialog(activity).apply {
                show()
                setHintContent("您暂未打开通知，是否跳转到设置页面打开通知?")
                confirmCall = {
                    gotoNotificationSetting(activity)
                }
            }
        }
    }

    override fun openSettingActivity(activity:BaseActivity<*>) {
        gotoNotificationSetting(activity)
    }

    /**
     * 检测通知是否打开
     */
    override fun isNotificationEnabled(context: Context): Boolean {
        // Example: a device on API 30 goes to isEnableV26, and one on API 23 goes to isEnableV19.
        return if (Build.VERSION.SDK_INT >= 26) {
            isEnableV26(context)
        } else isEnableV19(context)
    }

    fun isEnableV19(context: Context): Boolean {
        val CHECK_OP_NO_THROW: String = "checkOpNoThrow"
        val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        try {
            val appOpsClass = Class.forName(AppOpsManager::class.java.name)
            // The method is looked up with the signature (int, int, String), matching the invoke
            // order below: op code, uid, package.
            val checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String::class.java)
            // The op code is read from the static field of this name; for a static field, the
            // argument to get is ignored.
            val opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION)
            val value = opPostNotificationValue.get(Int::class.java) as Int
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
            return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: ClassNotFoundException) {
            Timber.e(e)
        } catch (e: NoSuchMethodException) {
            Timber.e(e)
        } catch (e: NoSuchFieldException) {
            Timber.e(e)
        } catch (e: InvocationTargetException) {
            Timber.e(e)
        } catch (e: IllegalAccessException) {
            Timber.e(e)
        }

        // Reached only after one of the five listed exceptions; others, such as a
        // ClassCastException from the casts, propagate to the caller.
        return false
    }

    fun isEnableV26(context: Context): Boolean {
        try {
            val mNotificationManager  = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // getService is not public on NotificationManager, hence getDeclaredMethod plus
            // setAccessible.
            val sService: Method = mNotificationManager.javaClass.getDeclaredMethod("getService")
            sService.setAccessible(true);
            val sINM = sService.invoke(mNotificationManager);
            val appInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = appInfo.uid
            // The method is resolved on the runtime class of the returned service object with
            // (String, int) and invoked with package then uid.
            val method = sINM.javaClass.getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Integer.TYPE)
            method.isAccessible = true
            return method.invoke(sINM, pkg, uid) as Boolean
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }


    /**
     * 打开通知设置
     */
    fun gotoNotificationSetting(activity: Activity) {
        val appInfo = activity.applicationInfo
        val pkg = activity.applicationContext.packageName
        val uid = appInfo.uid
        try{
            // On API 21 and up, the intent carries the package both under the platform extra key
            // and under the "app_package"/"app_uid" keys.
            if(Build.VERSION.SDK_INT >= 21) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg)
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid)
                intent.putExtra("app_package", pkg)
                intent.putExtra("app_uid", uid)
                activity.startActivity(intent)
            } else if (Build.VERSION.SDK_INT == 19) {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + AppUtils.getAppPackageName(activity))
                activity.startActivity(intent)
            } else
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }catch (e:Exception){
            // Used when starting the chosen screen throws, for example when no activity handles
            // the action; an exception from this start is not caught.
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }



    override fun init(context: Context?) {

    }

}
