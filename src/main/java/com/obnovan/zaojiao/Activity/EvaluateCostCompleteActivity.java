/*
 * Screen shown after an evaluation has been paid for. It keeps the intent's type and charge data
 * in package-private fields for its close and start listeners.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;

public class EvaluateCostCompleteActivity extends BaseActivity{
    String type = null;
    EvaluationChargeData chargeData = null;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.evaluate_cost_complete_content);
        this.findViewById(R.id.app_back_btn).setOnClickListener(new EvaluateCostCompleteCloseListener(this));
        this.findViewById(R.id.evaluate_start_btn).setOnClickListener(new EvaluateCostCompleteSubmitListener(this));
        Intent data = this.getIntent();
        // Without an intent or its extras, both fields stay null, and the listeners see null.
        if(data != null) {
            this.type = data.getStringExtra("type");
            this.chargeData = (EvaluationChargeData) data.getSerializableExtra("chargeData");
        }

    }
}
