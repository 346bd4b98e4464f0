/*
 * Success callback for registration that shows a fixed toast and finishes
 * RegistryAndPwdGetActivity, which closes the registration form.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.RegisterResponse;
import com.cyralor.common.util.ToastUtil;

class RegisterCallback implements SuccessCallback<RegisterResponse> {
    final RegisterClickListener listener;

    RegisterCallback(RegisterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RegisterResponse response) {
        ToastUtil.show("\u6ce8\u518c\u6210\u529f");
        // The activity is reached through the listener, so this callback needs no reference of its
        // own.
        listener.activity.finish();
    }
}
