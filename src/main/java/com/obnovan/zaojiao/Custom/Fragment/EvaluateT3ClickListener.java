/*
 * Opens the web detail screen with the age-type 3 evaluation introduction when the fragment's card
 * is tapped. It passes a title, the page URL, sharing enabled, type "3" and the fragment's
 * selected charge entry.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

class EvaluateT3ClickListener implements View.OnClickListener {

    final EvaluateT3Fragment fragment;

    EvaluateT3ClickListener(final EvaluateT3Fragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WebDetailActivity.class);
        intent.putExtra("title", fragment.getResources().getString(R.string.evaluate_t3_descript_title));
        intent.putExtra("url", AppConfig.getInstance().getEvaluationIntroductionPage("3"));
        intent.putExtra("share", true);
        intent.putExtra("type", "3");
        // chargeData is null when lazy loading found no price entry with age type 3, so the
        // receiving screen must accept a null entry.
        intent.putExtra("chargeData", fragment.chargeData);
        fragment.getActivity().startActivity(intent);
    }
}
