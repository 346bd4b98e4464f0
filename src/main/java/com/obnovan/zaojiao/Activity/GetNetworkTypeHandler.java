/*
 * JS bridge handler that answers whether the device is on Wi-Fi and ignores the request data.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取是否WIFI网络
 */
    class GetNetworkTypeHandler implements BridgeHandler{
        final WebDetailActivity activity;

        GetNetworkTypeHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String s, CallBackFunction callBackFunction) {
            Map<String,String> resp = new HashMap<>();
            // The values are strings, so the page receives {"type":"1"} rather than a number, and
            // any case where isWifi is false gives "0".
            if(NetworkUtil.isWifi()){
                resp.put("type","1");
            } else {
                resp.put("type","0");
            }
            callBackFunction.onCallBack(JsonUtil.toJson(resp));
        }
    }
