/*
 * Finishes itself as soon as its views are initialised, then kills its own process unless the
 * launch intent has the "kill" extra set to false.
 */
package com.cyralor.common.custom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.cyralor.common.base.BaseActivity;

public class ExitActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        boolean killProcess = true;
        Intent intent = getIntent();
        if (intent != null) {
            killProcess = intent.getBooleanExtra("kill", true);
        }
        finish();
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

}
