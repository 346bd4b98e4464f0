package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PushSwitchResponse;
import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.Service.MsgSyncService;

class PushOffCallback implements SuccessCallback<PushSwitchResponse> {
    final PushSwitchMenuListener parent;

    PushOffCallback(PushSwitchMenuListener listener) {
        parent = listener;
    }

    @Override
    public void onSuccess(PushSwitchResponse response) {
        // Runs only on success, so on failure the label and stored flag keep the old state; the
        // service is stopped after the flag is cleared.
        parent.host.activity.pushTip.setText(parent.host.activity.getResources().getText(R.string.app_config_msg_push_off));
        AppConfig.getInstance().setMsgPush(false);
        MsgSyncService.stop();
    }
}
