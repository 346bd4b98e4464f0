/*
 * Intro screen shown before an evaluation starts. It reads the evaluation type and baby id from
 * the launching intent, then shows a loading dialog and requests suggestion content through
 * NetApi.getReadyToSuggest. EvaluateStartHtmlCallback receives this activity, and the start
 * button's listener receives it too, giving both access to type, babyId and suggestText.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.util.LoadingDialog;

public class EvaluateStartBeforeActivity extends BaseActivity {
    /**
     * Stays null when the intent is missing or lacks the extra.
     */
    String type = null;
    String babyId = null;

    TextView suggestText;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.evaluate_start_before_content);
        findViewById(R.id.app_back_btn).setOnClickListener(new EvaluateStartBeforeFinishListener(this));
        findViewById(R.id.evaluate_start_before_next_btn).setOnClickListener(new EvaluateStartClickListener(this));
        suggestText = findViewById(R.id.evaluate_start_before_suggest_content);

        Intent intent = getIntent();
        if (intent != null) {
            this.type = intent.getStringExtra("type");
            this.babyId = intent.getStringExtra("babyId");
        }
        LoadingDialog.show(this);
        NetApi.getReadyToSuggest(new EvaluateStartHtmlCallback(this));
    }
}
