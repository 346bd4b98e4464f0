/*
 * Bridge handler that lets the page switch the activity to a new URL. It reads the "url" key from
 * the JSON payload and passes it to onUrlChanged.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;

import java.util.Map;

/**
 * 打开新的URL
 */
    class OpenUrlHandler implements BridgeHandler{
        final WebDetailActivity activity;

        OpenUrlHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction callBackFunction) {
            String url = null;
            if(data != null){
                Map<String,String> param = JsonUtil.parseStringMap(data);
                if(param != null){
                    url = param.get("url");
                }
            }
            // Null data, a payload that does not parse, or a missing url key all leave url null,
            // and the call is then silently ignored.
            if(url != null){
                activity.onUrlChanged(url);
            }
        }
    }
