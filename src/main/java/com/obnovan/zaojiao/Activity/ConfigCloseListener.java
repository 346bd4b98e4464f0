/*
 * Closes the app configuration screen on tap by finishing the owning ConfigAppActivity.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class ConfigCloseListener implements View.OnClickListener{
        final ConfigAppActivity activity;

        ConfigCloseListener(ConfigAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
