/*
 * Finishes the profile screen after the user-info update succeeds. It shows a success toast and
 * returns result code 1001 so the launching screen can tell the profile changed.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UpdateClientInfoResponse;
import com.cyralor.common.util.ToastUtil;

class ModifyInfoListener implements SuccessCallback<UpdateClientInfoResponse> {

    final MyInformationActivity activity;

    ModifyInfoListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpdateClientInfoResponse response) {
        ToastUtil.show("修改信息成功");
        this.activity.setResult(1001);
        this.activity.finish();
    }
}
