/*
 * JS bridge handler that answers a web page's question about the connection by calling the
 * callback once with JSON built from NetworkUtil.isWifi.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Replies to the page with the network type as JSON: {"type":"1"} on Wi-Fi and {"type":"0"}
 * otherwise.
 */
class NetworkTypeBridgeHandler implements BridgeHandler {

    final StudyToyFragment fragment;

    NetworkTypeBridgeHandler(final StudyToyFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // The incoming data is ignored. Every call is answered.
        Map<String, String> state = new HashMap<String, String>();
        // The values are stored as strings, so the page receives "1" or "0" as JSON text, not as
        // numbers.
        if (NetworkUtil.isWifi())
            state.put("type", "1");
        else
            state.put("type", "0");

        function.onCallBack(JsonUtil.toJson(state));
    }
}
