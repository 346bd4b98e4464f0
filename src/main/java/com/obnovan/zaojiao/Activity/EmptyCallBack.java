/*
 * Bridge callback that does nothing with the reply. It is used where a WebDetailActivity call
 * needs a callback but no response handling.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.CallBackFunction;

    /**
     * 空回调
     */
    class EmptyCallBack implements CallBackFunction{
        final WebDetailActivity activity;

        EmptyCallBack(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallBack(String s) {

        }
    }
