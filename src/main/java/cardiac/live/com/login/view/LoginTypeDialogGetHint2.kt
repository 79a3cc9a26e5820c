/*
 * Makes the privacy-agreement link clickable. A tap gets the web URL for the "privacyAgreement"
 * key and routes to "/common/web" with it under "web_url". Drawing turns off the underline, and
 * the colour comes from a separate span.
 */
package cardiac.live.com.login.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.utils.RouteUtils

class LoginTypeDialogGetHint2 : ClickableSpan() {
    override fun onClick(widget: View) {
        val functionWebUrl = getFunctionWebUrl("privacyAgreement")
        RouteUtils.routeNavigationResult("/common/web")
            .withString("web_url", functionWebUrl)
            .navigation()
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = false
    }
}
