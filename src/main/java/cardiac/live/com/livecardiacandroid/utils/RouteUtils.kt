/*
 * Wraps ARouter: one call navigates to a path at once, the other returns the Postcard so a caller
 * can add extras before calling navigation().
 */
package cardiac.live.com.livecardiacandroid.utils

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouteUtils {
    fun routeNavigation(path: String?) {
        ARouter.getInstance().build(path).navigation()
    }

    fun routeNavigationResult(routePath: String?): Postcard = ARouter.getInstance().build(routePath)
}
