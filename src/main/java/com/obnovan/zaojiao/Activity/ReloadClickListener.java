package com.obnovan.zaojiao.Activity;

import android.view.View;

    class ReloadClickListener implements View.OnClickListener{
        final WebDetailActivity activity;

        ReloadClickListener(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.share();
        }
    }
