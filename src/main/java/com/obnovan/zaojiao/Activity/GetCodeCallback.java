/*
 * Success callback for the SMS code request: it shows a fixed toast and then calls startCountdown
 * on the activity that the listener holds.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SmsVerifyCodeResponse;
import com.cyralor.common.util.ToastUtil;

class GetCodeCallback implements SuccessCallback<SmsVerifyCodeResponse> {
    final GetCodeClickListener listener;

    GetCodeCallback(GetCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SmsVerifyCodeResponse response) {
        // The toast comes before the countdown, and both depend only on success being reported,
        // not on the response's contents.
        ToastUtil.show("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f");
        // 倒计时
        listener.activity.startCountdown();
    }
}
