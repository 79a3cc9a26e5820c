/*
 * A BridgeWebView whose bridge client is a CustomWebClient bound to this view. The library's
 * generateBridgeWebViewClient hook installs this client instead of the default one.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.util.AttributeSet
import cardiac.live.com.livecardiacandroid.module.CustomWebClient
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient

class CustomWebBridgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BridgeWebView(context, attrs, defStyleAttr) {
    override fun generateBridgeWebViewClient(): BridgeWebViewClient {
        return CustomWebClient(this)
    }


}
