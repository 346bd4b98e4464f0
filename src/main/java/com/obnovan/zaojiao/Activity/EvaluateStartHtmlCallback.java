/*
 * Fills the pre-evaluation suggestion text from a SuggestionStatusResponse, rendering the
 * readyToSuggest value as HTML.
 */
package com.obnovan.zaojiao.Activity;

import android.text.Html;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SuggestionStatusResponse;

class EvaluateStartHtmlCallback implements SuccessCallback<SuggestionStatusResponse> {

    private final EvaluateStartBeforeActivity activity;

    EvaluateStartHtmlCallback(EvaluateStartBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SuggestionStatusResponse response) {
        // A null value leaves whatever text the view already shows.
        if (response.getReadyToSuggest() != null) {
            activity.suggestText.setText(Html.fromHtml(response.getReadyToSuggest()));
        }
    }
}
