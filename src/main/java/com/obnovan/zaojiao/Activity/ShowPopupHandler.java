/*
 * Bridge handler that shows a popup through SessionManager.showPopup from the JSON payload's
 * title, head, type and attach keys. The page's callback is passed along so the popup can reply to
 * the page.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.ToastUtil;

import java.util.Map;

/**
 * 显示弹窗
 */
    class ShowPopupHandler implements BridgeHandler {
        final WebDetailActivity activity;

        ShowPopupHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction callBackFunction) {
            if(data != null){
                Map<String,String> param = JsonUtil.parseStringMap(data);
                if(param != null){
                    String title = param.get("title");
                    // Payload keys are renamed on the way in: head becomes the popup text and
                    // attach becomes its URL argument.
                    String text = param.get("head");
                    String type = param.get("type");
                    String url = param.get("attach");
                    // Without a type key the call is ignored. Type must parse as an integer, so
                    // "2" works, while "two" or "2.0" shows the parameter error toast and no popup
                    // appears.
                    if(type != null){
                        try{
                            int popupType = Integer.parseInt(type);
                            SessionManager.showPopup(activity, title,text,popupType,url,callBackFunction);
                        }catch(NumberFormatException e){
                            ToastUtil.show("参数错误");
                        }
                    }
                }
            }
        }
    }
