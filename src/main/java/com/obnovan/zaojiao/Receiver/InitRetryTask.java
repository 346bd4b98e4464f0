/*
 * Keeps asking the sync service to start the activity handshake until MsgProcessReceiver marks the
 * activity ready.
 */
package com.obnovan.zaojiao.Receiver;

import android.content.Intent;

import com.obnovan.zaojiao.Service.MsgSyncService;
import com.cyralor.common.core.AppContext;

final class InitRetryTask implements Runnable {
    public void run() {
        // Once the activity is ready the task is not scheduled again, which ends the loop.
        if (!MsgProcessReceiver.activityReady) {
            Intent intent = new Intent();
            intent.putExtra("type", "initActivity");
            MsgSyncService.broadcastToSync(intent);
            // 10秒钟后再次广播初始化
            AppContext.getInstance().addBackgroundTask(this, 10 * 1000);
        }
    }
}
