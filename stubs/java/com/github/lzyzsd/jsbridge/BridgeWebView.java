/* Stub: small replacement for JsBridge (lzyzsd; not served by any registry), written from the app's calls. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a two-way message bridge to its page.
 * <p>Java to page: {@link #callHandler} sends {handlerName, data, callbackId} to the page's
 * {@code WebViewJavascriptBridge._handleMessageFromNative}; messages wait until the first page has
 * loaded. Page to Java: the page queues messages and navigates to {@code yy://__QUEUE_MESSAGE__/};
 * the client then asks for the queue ({@code _fetchQueue}), which the page returns as
 * {@code yy://return/_fetchQueue/<url-encoded JSON array>}. Each message either answers an
 * earlier callHandler ({responseId, responseData}) or calls a registered handler ({handlerName,
 * data, callbackId}), whose CallBackFunction sends {responseId, responseData} back to the page.
 */
public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String RETURN_DATA = SCHEME + "return/";
    static final String FETCH_QUEUE = "_fetchQueue";

    /** The page side of the bridge, injected when a page has loaded. */
    static final String PAGE_BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],h={},c={},n=0,d,f=document.createElement('iframe');f.style.display='none';"
            + "document.documentElement.appendChild(f);"
            + "function s(m,cb){if(cb){var id='cb_'+(++n)+'_'+Date.now();c[id]=cb;m.callbackId=id;}"
            + "q.push(m);f.src='yy://__QUEUE_MESSAGE__/';}"
            + "var b=window.WebViewJavascriptBridge={init:function(x){d=x;},"
            + "registerHandler:function(k,x){h[k]=x;},"
            + "callHandler:function(k,x,cb){s({handlerName:k,data:x},cb);},"
            + "_fetchQueue:function(){var t=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(t);},"
            + "_handleMessageFromNative:function(j){var m=JSON.parse(j);"
            + "if(m.responseId){var r=c[m.responseId];if(r){delete c[m.responseId];r(m.responseData);}return;}"
            + "var a=m.callbackId?function(x){s({responseId:m.callbackId,responseData:x});}:function(){};"
            + "var x=m.handlerName?h[m.handlerName]:d;if(x)x(m.data,a);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=b;"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(generateBridgeWebViewClient());
    }

    /** The client installed at construction; subclasses may return their own. */
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler; its answer goes to callback (which may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        put(message, "handlerName", handlerName);
        put(message, "data", data);
        if (callback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.uptimeMillis();
            responseCallbacks.put(callbackId, callback);
            put(message, "callbackId", callbackId);
        }
        queueMessage(message);
    }

    void dispatchStartupMessages() {
        List<JSONObject> messages = startupMessages;
        startupMessages = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                dispatchMessage(message);
            }
        }
    }

    void flushMessageQueue() {
        evaluateJavascript("WebViewJavascriptBridge." + FETCH_QUEUE + "();", null);
    }

    /** Handles yy://return/&lt;function&gt;/&lt;data&gt;, the page's answer to _fetchQueue. */
    void handlerReturnData(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        if (!FETCH_QUEUE.equals(function)) {
            return;
        }
        JSONArray messages;
        try {
            messages = new JSONArray(slash < 0 ? "[]" : rest.substring(slash + 1));
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message != null) {
                handleMessage(message);
            }
        }
    }

    private void handleMessage(JSONObject message) {
        String responseId = string(message, "responseId");
        if (responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(string(message, "responseData"));
            }
            return;
        }
        final String callbackId = string(message, "callbackId");
        CallBackFunction responder = data -> {
            if (callbackId != null) {
                JSONObject response = new JSONObject();
                put(response, "responseId", callbackId);
                put(response, "responseData", data);
                queueMessage(response);
            }
        };
        BridgeHandler handler = handlers.get(string(message, "handlerName"));
        if (handler != null) {
            handler.handler(string(message, "data"), responder);
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private static String string(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    private static void put(JSONObject message, String key, Object value) {
        try {
            message.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
