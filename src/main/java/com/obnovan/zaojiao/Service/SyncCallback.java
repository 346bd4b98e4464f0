/*
 * Handles the outcome of each sync poll and decides when the next poll runs. A 200 result stores
 * the new index, shows any titled message as a notification and polls again at once. A non-200
 * result or a server error retries after 5 seconds, and a network error retries immediately. Any
 * other status logs the user out and stops the service.
 */
package com.obnovan.zaojiao.Service;

import android.content.Intent;
import android.util.Log;

import com.obnovan.zaojiao.Datas.callback.SyncResponseHandler;
import com.obnovan.zaojiao.Datas.model.net.MsgSyncWrapper;
import com.obnovan.zaojiao.Datas.model.proxy.MsgSyncResponse;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.DeviceInfo;
import com.cyralor.common.util.UserSession;

class SyncCallback extends SyncResponseHandler<MsgSyncWrapper> {
    final MsgSyncService service;
    SyncCallback(MsgSyncService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(MsgSyncWrapper response) {
        handleSyncResponse(response);
    }

    @Override
    public void onOtherStatus(MsgSyncWrapper response) {
        handleLogout(response);
    }

    public void handleSyncResponse(MsgSyncWrapper response) {
        if (response.getResult() == 200) {
            service.syncIndex = response.getIdx();
            Integer type = response.getOptId();
            MsgSyncResponse message = response.getOptData();
            // A notification needs an operation id, message data and a title; the operation id
            // also serves as the notification id.
            if (type != null) { // operation exists
                if (message != null) {
                    message.setType(type);
                    String title = message.getTitle();
                    String content = message.getBody();
                    if (title != null) {
                        service.showNotification(type, title, content, message);
                    }
                }
            }
            // Polling again right away turns successful responses into a continuous loop.
            service.requestSync();
        } else {
            AppContext.getInstance().addBackgroundTask(new SyncRetryTask(this), 5000);
        }
        Log.d("sync", "111");
    }

    public void handleLogout(MsgSyncWrapper response) {
        // 登出执行内容
        if (!DeviceInfo.isAppRunning("com.obnovan.zaojiao")) {
            UserSession.getInstance().getUserInfo().setUsername(null);
            UserSession.getInstance().getUserInfo().setSession(null);
            Log.d("sync", "main no exist");
        }
        Intent intent = new Intent();
        intent.putExtra("type", "logout");
        if (response.getDescript() != null) {
            intent.putExtra("descript", response.getDescript());
        }
        service.broadcastToProcess(intent);
        service.stopSelf();
        Log.d("sync", "222");
    }

    @Override
    public void onNetworkError() {
        service.requestSync();
        Log.d("sync", "333");
    }

    @Override
    public void onServerError() {
        AppContext.getInstance().addBackgroundTask(new SyncDelayTask(this), 5000);
        Log.d("sync", "444");
    }
}
