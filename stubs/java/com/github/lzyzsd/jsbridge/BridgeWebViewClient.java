/* Stub: small replacement for JsBridge (lzyzsd; not served by any registry), written from the app's calls. */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Routes the bridge's yy:// navigations to the BridgeWebView; injects the page side of the bridge
 * when a page has loaded.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded = url;
        try {
            decoded = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // keep the raw url
        }
        if (decoded.startsWith(BridgeWebView.RETURN_DATA)) {
            webView.handlerReturnData(decoded);
            return true;
        }
        if (decoded.startsWith(BridgeWebView.SCHEME)) {
            webView.flushMessageQueue();
            return true;
        }
        return onCustomShouldOverrideUrlLoading(url) || super.shouldOverrideUrlLoading(view, url);
    }

    /** For other urls: true when the subclass handled the url itself. */
    protected boolean onCustomShouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluateJavascript(BridgeWebView.PAGE_BRIDGE_JS, null);
        webView.dispatchStartupMessages();
    }
}
