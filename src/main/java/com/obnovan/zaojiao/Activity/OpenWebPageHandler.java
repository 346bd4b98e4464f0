/*
 * Bridge handler that opens a page URL sent as JSON with title, url and share keys. Depending on
 * newWindow, it either starts a fresh WebDetailActivity with those values as extras or loads the
 * URL in the current web view and updates the title and share button in place. A payload without
 * url does nothing.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;

import java.util.Map;

/**
 * 打开新的网页
 */
    class OpenWebPageHandler implements BridgeHandler{
        final WebDetailActivity activity;
        /**
         * Fixed at construction. It lets one class serve both the open-in-new-screen and the
         * open-in-place bridge calls.
         */
        final boolean newWindow;

        OpenWebPageHandler(WebDetailActivity activity, boolean newWindow) {
            this.activity = activity;
            this.newWindow = newWindow;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            if(data != null){
                Map<String,String> param = JsonUtil.parseStringMap(data);
                if(param != null){
                    final String title = param.get("title");
                    final String url = param.get("url");
                    String share = param.get("share");
                    if(url != null){
                        if(newWindow){
                            Intent intent = new Intent();
                            intent.setClass(activity, WebDetailActivity.class);
                            intent.putExtra("title",title);
                            intent.putExtra("url",url);
                            if(share != null){
                                // Boolean.parseBoolean yields true only for "true" in any letter
                                // case, so any other value sends false. With no share key, the
                                // extra is left out entirely.
                                intent.putExtra("share",Boolean.parseBoolean(share));
                            }
                            activity.startActivity(intent);
                        } else {
                            activity.webView.loadUrl(url);
                            // A missing title keeps the current title text instead of clearing it.
                            if(title != null){
                                activity.titleView.setText(title);
                            }
                            // The share button is touched only when it exists and the payload has
                            // a share key. Otherwise its visibility stays as it was.
                            if(activity.shareButton != null && share != null){
                                if(Boolean.parseBoolean(share)){
                                    activity.shareButton.setVisibility(View.VISIBLE);
                                } else {
                                    activity.shareButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
