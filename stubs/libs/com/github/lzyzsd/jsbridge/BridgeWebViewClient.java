// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written for this project (not the real library).
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Injects the page side of the bridge (window.WebViewJavascriptBridge) when a page finishes
 * loading. The page talks to Java through the object BridgeWebView adds with
 * addJavascriptInterface, so no URL needs to be intercepted here.
 */
public class BridgeWebViewClient extends WebViewClient {

    /**
     * Page side of the bridge. Messages are JSON objects:
     * {handlerName, data, callbackId} for a call and {responseId, responseData} for an answer.
     * When ready it fires the document event "WebViewJavascriptBridgeReady".
     */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={};var callbacks={};var seq=0;"
            + "function post(m){window." + BridgeWebView.JS_INTERFACE + ".postMessage(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){var m={handlerName:name,data:data};"
            + "if(callback){var id='js_cb_'+(++seq);callbacks[id]=callback;m.callbackId=id;}post(m);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];if(!h){return;}"
            + "h(m.data,function(d){if(m.callbackId){post({responseId:m.callbackId,responseData:d});}});}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge script is built in here, where JsBridge loads WebViewJavascriptBridge.js from
        // its assets. No queued startup messages are sent here either.
        webView.runScript(BRIDGE_JS);
    }
}
