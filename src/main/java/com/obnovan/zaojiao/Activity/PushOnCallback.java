/*
 * Completes a successful request to turn message push on: the settings label shows the on text,
 * AppConfig records push as enabled, and the message sync service is made sure to be running.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PushSwitchResponse;
import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.Service.MsgSyncService;

class PushOnCallback implements SuccessCallback<PushSwitchResponse> {

    final PushSwitchMenuListener parent;

    PushOnCallback(PushSwitchMenuListener listener) {
        parent = listener;
    }

    @Override
    public void onSuccess(PushSwitchResponse response) {
        parent.host.activity.pushTip.setText(parent.host.activity.getResources().getText(R.string.app_config_msg_push_on));
        // The flag is stored before MsgSyncService.ensureRunning is called, so AppConfig already
        // reports push on when the service is started.
        AppConfig.getInstance().setMsgPush(true);
        MsgSyncService.ensureRunning();
    }
}
