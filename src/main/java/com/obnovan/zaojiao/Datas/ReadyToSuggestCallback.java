/*
 * Routes a SuggestionStatusResponse by result code: 200 goes to the SuccessCallback if one was
 * supplied, and every other code goes to NetApi.showError for display.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SuggestionStatusResponse;

final class ReadyToSuggestCallback extends ResponseHandler<SuggestionStatusResponse> {
    final SuccessCallback listener;

    ReadyToSuggestCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SuggestionStatusResponse response) {
        if (response.getResult() == 200) {
            // With a null listener a 200 result is ignored.
            if (this.listener != null) {
                this.listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
