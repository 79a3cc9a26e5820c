/*
 * Logs the app and the IM session out and opens the login-type screen. A CreateTouristIdEvent is
 * posted from the lambda passed to logoutAppAndIm. The route call does not depend on that lambda
 * having run.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.login.LoginHelper

object LogoutAction : () -> Unit {
  override fun invoke() {
    LoginHelper().logoutAppAndIm({
      BusUtil.postEvent(CommonEvent.CreateTouristIdEvent())
    })
    //跳转到选择登录类型进行登录
    RouteUtils.routeNavigationResult("/login/loginType").navigation()
  }
}
