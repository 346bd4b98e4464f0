/*
 * Success callback for the evaluation charge request started by EvaluateButtonClickListener. It
 * reaches the home fragment through that listener and opens OnlineEvaluateActivity with the
 * returned charge data.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;

import com.obnovan.zaojiao.Activity.OnlineEvaluateActivity;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;

class EvaluatePocketCallback implements SuccessCallback<GetEvaluationChargePocket> {
	
	final EvaluateButtonClickListener listener;
	
	EvaluatePocketCallback(final EvaluateButtonClickListener listener) {
		this.listener=listener;
	}

	@Override
	public void onSuccess(GetEvaluationChargePocket data) {
		Intent intent = new Intent();
		intent.setClass(listener.home.getActivity(), OnlineEvaluateActivity.class);
		// The whole reply object goes into the intent under evaluatePriceData, so its type must be
		// one that Intent extras accept.
		intent.putExtra("evaluatePriceData", data);
		listener.home.getActivity().startActivity(intent);		
	}

}
