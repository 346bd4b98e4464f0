// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written for this project (not the real library).
package com.github.lzyzsd.jsbridge;

/**
 * Java side handler registered by name on a BridgeWebView; the page calls it with data.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
