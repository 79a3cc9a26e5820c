package cardiac.live.com.livecardiacandroid.config

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport

/**
 * Crash-report settings: the channel and version of this build.
 */
class BuglyConfigration(context: Application) {
    val strategy: CrashReport.UserStrategy = CrashReport.UserStrategy(context)
}
