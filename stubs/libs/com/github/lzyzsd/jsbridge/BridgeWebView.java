// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written for this project (not the real library).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a two-way bridge to the page.
 * Page to Java: the page posts a JSON message through the interface JS_INTERFACE; it arrives in
 * handleMessageFromPage, either a call {handlerName, data, callbackId} of a handler registered
 * with registerHandler, or an answer {responseId, responseData} to a callHandler call.
 * Java to page: callHandler sends {handlerName, data, callbackId}, and a handler's answer
 * {responseId, responseData}, to WebViewJavascriptBridge._handleMessageFromNative (through
 * evaluateJavascript); callback ids are "java_cb_1", "java_cb_2", ...
 */
public class BridgeWebView extends WebView {

    static final String JS_INTERFACE = "WebViewJavascriptBridgeNative";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private long uniqueId = 0;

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

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(this), JS_INTERFACE);
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page handler registered under handlerName; its answer goes to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The message is sent at once. JsBridge instead queues calls made before the page has
        // loaded and sends them from onPageFinished. Here, a call made before the bridge script
        // has run finds no WebViewJavascriptBridge and is lost, and its callback stays in
        // responseCallbacks.
        sendToPage(message);
    }

    /**
     * A message arrived from the page (JSON text, see the class comment).
     */
    public void handleMessageFromPage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            handleResponseFromPage(responseId, message.optString("responseData", null));
            return;
        }
        // There is no default handler here. JsBridge hands a message with an empty handler name to
        // the handler set with setDefaultHandler. Here, an empty or unregistered name drops the
        // message and sends no answer back.
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler != null) {
            handler.handler(message.optString("data", null),
                    new PageCallBack(this, message.optString("callbackId", null)));
        }
    }

    /**
     * The page answered the callHandler call with the given callback id.
     */
    public void handleResponseFromPage(String callbackId, String data) {
        CallBackFunction callBack = responseCallbacks.remove(callbackId);
        if (callBack != null) {
            callBack.onCallBack(data);
        }
    }

    void sendToPage(JSONObject message) {
        runScript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");");
    }

    void runScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            // A javascript: URL is percent-decoded before it runs, so a literal '%' is sent as %25.
            loadUrl("javascript:" + script.replace("%", "%25"));
        }
    }

    /**
     * Sends a handler's answer back to the page callback that asked for it.
     */
    static class PageCallBack implements CallBackFunction {
        private final BridgeWebView webView;
        private final String callbackId;

        PageCallBack(BridgeWebView webView, String callbackId) {
            this.webView = webView;
            this.callbackId = callbackId;
        }

        @Override
        public void onCallBack(String data) {
            if (callbackId == null) {
                return;
            }
            JSONObject message = new JSONObject();
            try {
                message.put("responseId", callbackId);
                message.put("responseData", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.sendToPage(message);
            } else {
                webView.post(new PageScriptRunnable(webView, message));
            }
        }
    }

    /**
     * Sends a handler's answer to the page on the UI thread when it came from another thread.
     */
    static class PageScriptRunnable implements Runnable {
        private final BridgeWebView webView;
        private final JSONObject message;

        PageScriptRunnable(BridgeWebView webView, JSONObject message) {
            this.webView = webView;
            this.message = message;
        }

        @Override
        public void run() {
            webView.sendToPage(message);
        }
    }

    /**
     * Object the page sees as window.WebViewJavascriptBridgeNative. Called on a JavaBridge thread,
     * so the message is handed to the UI thread.
     */
    static class PageInterface {
        private final BridgeWebView webView;

        PageInterface(BridgeWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void postMessage(String messageJson) {
            webView.post(new PageMessageRunnable(webView, messageJson));
        }
    }

    /**
     * Delivers a page message on the UI thread.
     */
    static class PageMessageRunnable implements Runnable {
        private final BridgeWebView webView;
        private final String messageJson;

        PageMessageRunnable(BridgeWebView webView, String messageJson) {
            this.webView = webView;
            this.messageJson = messageJson;
        }

        @Override
        public void run() {
            webView.handleMessageFromPage(messageJson);
        }
    }
}
