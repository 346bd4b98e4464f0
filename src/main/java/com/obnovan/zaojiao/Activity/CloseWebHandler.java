/*
 * Bridge handler that the page calls to close its hosting WebDetailActivity. The incoming data is
 * ignored and no reply is sent back.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 关闭此Web页面
 */
    class CloseWebHandler implements BridgeHandler{
        final WebDetailActivity activity;

        CloseWebHandler(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String s, CallBackFunction callBackFunction) {
            activity.finish();
        }
    }
