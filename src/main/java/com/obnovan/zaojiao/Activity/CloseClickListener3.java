package com.obnovan.zaojiao.Activity;

import android.view.View;

    class CloseClickListener3 implements View.OnClickListener{
        final WebDetailActivity activity;

        CloseClickListener3(WebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
