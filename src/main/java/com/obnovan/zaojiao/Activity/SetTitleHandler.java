/*
 * Bridge handler that sets the screen title from the title key of the page's JSON payload.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;

import java.util.Map;

/**
 * 设置当前页面标题
 */
    class SetTitleHandler implements BridgeHandler{
        final WebDetailActivity activity;

        SetTitleHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction callBackFunction) {
            if(data != null){
                Map<String,String> param = JsonUtil.parseStringMap(data);
                if(param != null){
                    String title = param.get("title");
                    // Null data, unparsable JSON or a missing title leave the current title
                    // unchanged. An empty string is still applied.
                    if(title != null){
                        activity.titleView.setText(title);
                    }
                }
            }
        }
    }
