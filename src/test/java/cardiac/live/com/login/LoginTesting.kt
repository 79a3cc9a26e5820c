package cardiac.live.com.login

import cardiac.live.testing.*
import android.Manifest
import android.app.Activity
import cardiac.live.backend.StandIn
import cardiac.live.com.livecard.SplashActivity
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.testing.app
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf


/** The user the stand-in backend hands back on a successful login. */
const val USER_JSON = """{"statusCode":200,"message":"ok","data":{"id":"u1","accountNumber":"100001",
 "easemobName":"im_u1","easemobPassword":"pw","headPortraitUrl":"head/u1.png","nickname":"Lin",
 "phone":"13800138000","token":"tk-u1","hasVip":2}}"""

/** Each test: a clean stand-in record and the storage permission the login dialogs ask for. */
fun freshStart() {
    StandIn.reset()
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/** A guest on the launcher screen, the app's foreground activity. */
fun foreground(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

fun pref(key: String): String? = getSharePrefrences().getString(key, null)
