/*
 * JS bridge handler that ignores the request data and always answers with a JSON object whose
 * "type" is 0.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回类型 0
 */
    class GetDeviceTypeHandler implements BridgeHandler{
        final WebDetailActivity activity;

        GetDeviceTypeHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String s, CallBackFunction callBackFunction) {
            Map<String,Integer> resp = new HashMap<>();
            // The value is an Integer, so the page receives a JSON number, unlike the string
            // values sent by GetNetworkTypeHandler.
            resp.put("type",0);
            callBackFunction.onCallBack(JsonUtil.toJson(resp));
        }
    }
