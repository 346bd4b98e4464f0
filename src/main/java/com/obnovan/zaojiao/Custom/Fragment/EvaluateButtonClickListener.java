/*
 * Handles the home evaluate button: it shows a loading dialog, then requests the evaluation charge
 * and hands the reply to EvaluatePocketCallback, which opens the evaluation screen.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.view.View;

import com.obnovan.zaojiao.Datas.NetApi;
import com.cyralor.common.util.LoadingDialog;

class EvaluateButtonClickListener implements View.OnClickListener {
	
	final HomeFragment home;
	
	EvaluateButtonClickListener(final HomeFragment home) {
		this.home=home;
	}

	@Override
	public void onClick(View v) {
		LoadingDialog.show(home.getActivity());
		NetApi.getEvaluationCharge(new EvaluatePocketCallback(this));
	}

}
