/*
 * Share button handler for WebDetailActivity; a tap only forwards to the activity's share method,
 * which does the work.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

    class WebDetailShareClickListener implements View.OnClickListener{
        final WebDetailActivity activity;

        WebDetailShareClickListener(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.share();
        }
    }
