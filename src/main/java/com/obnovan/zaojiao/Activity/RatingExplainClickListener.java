/*
 * Opens WebDetailActivity for the rating explanation, passing the localized title and the scale
 * description page address from AppConfig under the "title" and "url" extras.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

class RatingExplainClickListener implements View.OnClickListener {
    final EvaluatePrepareActivity activity;

    RatingExplainClickListener(EvaluatePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, WebDetailActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.evaluate_prepare_rating_explain));
        intent.putExtra("url", AppConfig.getInstance().getScaleDescriptionPage());

        activity.startActivity(intent);
    }


}
