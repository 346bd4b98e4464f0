/*
 * Close button handler for WebDetailActivity that finishes the activity at once, unlike the back
 * handler, which calls goBackOrFinish.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

    class WebDetailCloseClickListener implements View.OnClickListener{
        final WebDetailActivity activity;

        WebDetailCloseClickListener(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
