/*
 * Hooks a BridgeWebView up to the jsbridge client; its only override hands every URL decision back
 * to the parent.
 */
package cardiac.live.com.livecardiacandroid.module

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient

class CustomWebClient(webView: BridgeWebView) : BridgeWebViewClient(webView) {


    override fun onCustomShouldOverrideUrlLoading(url: String?): Boolean {
        return super.onCustomShouldOverrideUrlLoading(url)
    }
}
