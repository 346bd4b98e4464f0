/*
 * Bridge handler that shares a page through SessionManager.share, using the pageUrl, title, intro
 * and icoUrl keys from the JSON payload. A missing URL produces an error toast instead of a share.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.ToastUtil;

import java.util.Map;

/**
 * 分享信息
 */
    class ShareHandler implements BridgeHandler{
        final WebDetailActivity activity;

        ShareHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction callBackFunction) {
            if(data != null){
                Map<String,String> param = JsonUtil.parseStringMap(data);
                if(param != null){
                    String title = param.get("title");
                    String intro = param.get("intro");
                    String icoUrl = param.get("icoUrl");
                    String url = param.get("pageUrl");
                    if(url != null){
                        // A null or whitespace-only title falls back to the web view's current
                        // page title. For example, "  " becomes the loaded page's title.
                        if(title == null || title.trim().isEmpty()){
                            title = activity.webView.getTitle();
                        }
                        SessionManager.share(activity, url, title,intro,icoUrl);
                    } else {
                        ToastUtil.show(activity.getResources().getString(R.string.app_webapp_share_url_empty_err));
                    }
                }
            }
        }
    }
