/*
 * Completes a profile edit sent by NetApi.updateClientInfo. It keeps the four values that were
 * sent and, once the server answers 200, writes each non-null one into AppConfig's user info
 * before calling the caller's callback. Other results are shown as a toast.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UpdateClientInfoResponse;

final class UpdateClientInfoCallback extends ResponseHandler<UpdateClientInfoResponse> {
    /**
     * A null value here means the field was not sent, so the local value is left as it was.
     */
    final String nickName;
    final String phone;
    final String birthday;
    final String sex;
    final SuccessCallback callback;

    UpdateClientInfoCallback(String nickName, String phone, String birthday, String sex,
                             SuccessCallback callback) {
        this.nickName = nickName;
        this.phone = phone;
        this.birthday = birthday;
        this.sex = sex;

        this.callback = callback;
    }


    @Override
    public void onSuccess(UpdateClientInfoResponse response) {
        if (response.getResult() == 200) {
            // refresh local user info
            UserInfo ui = AppConfig.getInstance().getUserInfo();
            if (nickName != null) {
                ui.setNickName(nickName);
            }
            if (phone != null) {
                ui.setPhone(phone);
            }
            if (birthday != null) {
                ui.setBirthday(birthday);
            }
            if (sex != null) {
                ui.setSex(sex);
            }

            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
