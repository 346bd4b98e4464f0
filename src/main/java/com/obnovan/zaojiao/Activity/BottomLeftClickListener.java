/*
 * Forwards a tap on the bottom-left button to the loaded page by calling its wvjs_bottomLeftBtn
 * bridge handler with an empty payload and a BottomLeftCallBack.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class BottomLeftClickListener implements View.OnClickListener{
        final WebViewActivity activity;

        BottomLeftClickListener(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.webView.callHandler("wvjs_bottomLeftBtn", "", new BottomLeftCallBack(this));
        }
    }
