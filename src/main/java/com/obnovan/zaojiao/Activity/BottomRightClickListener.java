/*
 * Forwards a tap on the bottom-right button to the loaded page by calling its wvjs_bottomRightBtn
 * bridge handler with an empty payload and a BottomRightCallBack.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class BottomRightClickListener implements View.OnClickListener{
        final WebViewActivity activity;

        BottomRightClickListener(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.webView.callHandler("wvjs_bottomRightBtn", "", new BottomRightCallBack(this));
        }
    }
