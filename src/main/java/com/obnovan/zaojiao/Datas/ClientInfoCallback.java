/*
 * Applies the user-info reply to local state before telling the caller. On a 200 result it copies
 * the profile fields into AppConfig's user info, stores the push flag, and starts or stops
 * MsgSyncService to match, then invokes the callback. Any other result is shown as a toast.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;
import com.obnovan.zaojiao.Service.MsgSyncService;

final class ClientInfoCallback extends ResponseHandler<UserInfoResponse> {
    final SuccessCallback callback;

    ClientInfoCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserInfoResponse response) {
        if (response.getResult() == 200) {

            // save updated info
            UserInfo ui = AppConfig.getInstance().getUserInfo();
            ui.setNickName(response.getNickName());
            ui.setSex(response.getSex());
            ui.setBirthday(response.getBirthday());
            ui.setPhone(response.getPhone());
            // The server sends VIP as a number; any non-zero value counts as VIP, so 2 is treated
            // the same as 1.
            ui.setVip(response.getIfVIP() != 0);
            ui.setVipValidDate(response.getValidDate());
            ui.setAvatarUrl(response.getAvatarUrl());
            // The push setting is only touched when the reply carries it, so a missing field
            // leaves the stored flag and the sync service as they were.
            if (response.getIfPush() != null) {
                AppConfig.getInstance().setMsgPush(response.getIfPush() != 0);
                if(AppConfig.getInstance().isMsgPush()) {
                    MsgSyncService.ensureRunning();
                } else {
                    MsgSyncService.stop();
                }
            }

            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
