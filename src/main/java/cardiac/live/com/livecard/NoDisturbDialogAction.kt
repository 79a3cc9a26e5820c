/*
 * Navigates to the /userinfo/chatOrder route, passing the member id as the chat_single_id string
 * extra.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.utils.RouteUtils

class NoDisturbDialogAction(val memberId: String) : () -> Unit {
    override fun invoke() {
        RouteUtils.routeNavigationResult("/userinfo/chatOrder").withString("chat_single_id", memberId).navigation()
    }
}
