/*
 * Bridge handler that opens the system share chooser with a plain-text intent. The text is the url
 * key from the JSON payload when present, and otherwise the web view's current URL.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;

import java.util.Map;

/**
 * 分享内容
 */
    class ShareIntentHandler implements BridgeHandler{
        final WebDetailActivity activity;

        ShareIntentHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction callBackFunction) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "我要分享");
            String url = null;
            if(data != null){
                Map<String,String> param = JsonUtil.parseStringMap(data);
                if(param != null){
                    url = param.get("url");
                }
            }
            // Null data, unparsable JSON or a missing url key all fall back to the URL currently
            // loaded in the web view.
            if(url != null){
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl());
            }
            // FLAG_ACTIVITY_NEW_TASK is set on the inner intent, and the chooser itself is started
            // from the activity.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, "分享列表"));
        }
    }
