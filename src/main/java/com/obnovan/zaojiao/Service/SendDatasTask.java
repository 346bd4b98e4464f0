/*
 * On a "setup" message, MsgReceiver schedules this task, which broadcasts a "Datas" intent with no
 * timestamp to the process receiver.
 */
package com.obnovan.zaojiao.Service;

import android.content.Intent;

class SendDatasTask implements Runnable {
    final MsgSyncService.MsgReceiver receiver;

    SendDatasTask(MsgSyncService.MsgReceiver receiver) {
        this.receiver = receiver;
    }
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("type", "Datas");
        receiver.getService().broadcastToProcess(intent);
    }
}
