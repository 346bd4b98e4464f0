/*
 * Base for the payment screens: every activity result, after the normal handling, is passed on to
 * CostFragment.handleAliResult, even when its data is null.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Custom.Fragment.CostFragment;
import com.cyralor.common.base.BaseActivity;

public abstract class BaseCostActivity extends BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CostFragment.handleAliResult(data);
    }
}
