/*
 * Prepares the live SDK context. It builds a log directory named ZgoteLiveLogs under the app's
 * external files directory, builds a user identity, and passes both, with the value 5L and the
 * Application, to ZGBaseHelper.setSDKContextEx.
 */
package cardiac.live.com.live.module

import android.app.Application
import android.content.Context

import cardiac.live.com.live.bean.ZgoteUserBean
import cardiac.live.com.live.module.zgote.ZGBaseHelper
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.IZgoteLiveProvider

import com.alibaba.android.arouter.facade.annotation.Route

import java.io.File
import java.util.UUID

/**
 * 即构直播帮助类
 */
@Route(path = "/liveService/initProvider",name = "即构直播帮助类")
class ImlZgoteLiveProvider : IZgoteLiveProvider {

    override fun initEnvioment(context: Application) {
        val path = ApplicationDelegate.INSTANCE.getExternalFilesDir(null)?.toString() + File.separator + "ZgoteLiveLogs"
        val zgoteUserBean = zgoteUserBean
        ZGBaseHelper.sharedInstance().setSDKContextEx(zgoteUserBean.userId, zgoteUserBean.userName,
                path, null, 5L, context)
    }


    /**
     * Recomputed on every access. It uses the saved "id" preference, or a new random UUID when
     * that is null or empty, so without a saved id each read yields a different identity. The same
     * string is used as both user ID and user name.
     */
    private val zgoteUserBean: ZgoteUserBean
        get() {
            var userID = getSharePrefrences().getString("id", "")

            if (userID.isNullOrEmpty()) {
                userID = UUID.randomUUID().toString()
            }

            return ZgoteUserBean(userID, userID)
        }


    override fun init(context: Context?) {
    }
}
