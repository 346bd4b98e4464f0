/*
 * Bridge handler for an expired login reported by the page. It logs the session out through
 * SessionManager and shows a fixed toast. It neither closes the activity nor replies to the page.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.util.ToastUtil;

/**
 * 用户登陆过期
 */
    class LoginExpiredHandler implements BridgeHandler {
        final WebDetailActivity activity;

        LoginExpiredHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String s, CallBackFunction callBackFunction) {
            SessionManager.logout();
            ToastUtil.show("用户登录已失效.");
        }
    }
