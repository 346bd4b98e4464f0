/*
 * Runs a countdown on the get-code button of RegistryAndPwdGetActivity, reposting itself through
 * TaskScheduler every second until 60 seconds have passed since construction.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.R;
import com.cyralor.common.core.TaskScheduler;
import com.cyralor.common.util.ToastUtil;

class CountdownRunnable implements Runnable {
    final RegistryAndPwdGetActivity activity;
    private long startTime;

    CountdownRunnable(RegistryAndPwdGetActivity activity) {
        this.activity = activity;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        // Ends the self-reposting chain once the activity is destroyed, so no more button updates
        // are scheduled.
        if (activity.destroyed) {
            return;
        }
        // Integer division truncates to whole seconds: 25.4 s elapsed gives 25, so the button
        // shows a remaining time of 35.
        long elapsed = (System.currentTimeMillis() - startTime) / 1000;
        long remain = 60 - elapsed;
        if (remain <= 0) {
            activity.getCodeButton.setText(ToastUtil.getText(R.string.login_validate_code_get));
            activity.getCodeButton.setEnabled(true);
        } else {
            activity.getCodeButton.setText(ToastUtil.getFormattedText(R.string.login_verify_code_wait_tip,
                    new Object[]{remain}));
            TaskScheduler.getInstance().postDelayed(this, 1000L);
        }
    }
}
