/*
 * Bridge handler that sets the share button's visibility and whether sharing goes through the
 * page's custom call. It reads the enable and useCustomCall keys from the JSON payload and makes
 * no change when enable is absent.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;

import java.util.Map;

/**
 * 设置右上角的分享按钮显示情况
 */
    class SetRightButtonHandler implements BridgeHandler{
        final WebDetailActivity activity;

        SetRightButtonHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction callBackFunction) {
            // With no share button, null data or unparsable JSON, the handler returns without
            // touching any state.
            if(activity.shareButton == null || data == null){
                return;
            }
            Map<String,String> param = JsonUtil.parseStringMap(data);
            if(param == null) {
                return;
            }
            String enable = param.get("enable");
            if(enable != null){
                String useCustomCall = param.get("useCustomCall");
                // customShareEnabled is updated only when enable is present. A missing or
                // non-"true" useCustomCall sets it to false.
                activity.customShareEnabled = Boolean.parseBoolean(useCustomCall);
                if(Boolean.parseBoolean(enable)){
                    activity.shareButton.setVisibility(View.VISIBLE);
                } else {
                    activity.shareButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
