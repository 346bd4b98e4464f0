/*
 * Reacts to a successful password change by showing the localized success message and finishing
 * PasswordModifyActivity, which it reaches through the submit listener that created it.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UpdatePasswordResponse;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.ToastUtil;

class PasswordModifyResultListener implements SuccessCallback<UpdatePasswordResponse> {

    final PasswordSubmitClickListener submitClick;

    PasswordModifyResultListener(PasswordSubmitClickListener submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void onSuccess(UpdatePasswordResponse response) {
        ToastUtil.show(this.submitClick.activity.getResources().getString(R.string.password_modify_success));
        this.submitClick.activity.finish();
    }
}
