/*
 * Success callback for the password-reset request sent by ForgotPasswordClickListener. It only
 * shows a fixed toast and, unlike RegisterCallback, leaves the activity open.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ForgetPasswordResponse;
import com.cyralor.common.util.ToastUtil;

class ForgotPasswordCallback implements SuccessCallback<ForgetPasswordResponse> {
    final ForgotPasswordClickListener listener;

    ForgotPasswordCallback( ForgotPasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ForgetPasswordResponse response) {
        ToastUtil.show("\u627e\u56de\u5bc6\u7801\u6210\u529f");
    }
}
