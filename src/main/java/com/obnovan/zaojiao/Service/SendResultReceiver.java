/*
 * Runs last in each ordered broadcast from SendQueueThread. When the process receiver acknowledges
 * the same timestamp, it clears the thread's pending intent, which lets the thread move on to the
 * next one.
 */
package com.obnovan.zaojiao.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

class SendResultReceiver extends BroadcastReceiver {
    final SendQueueThread sendThread;

    SendResultReceiver(SendQueueThread sendThread) {
        this.sendThread = sendThread;
    }

    public void onReceive(Context context, Intent intent) {
        Bundle results = getResultExtras(true);
        int requestResult = results.getInt("request_result", 0);
        if (requestResult == 100) { // process receiver has received data up to this timestamp
            synchronized (sendThread.queueLock) {
                Intent pending = sendThread.pendingIntent;
                if (pending != null) {
                    long requestStamp = pending.getLongExtra("timestamp", 0);
                    // The -1 default keeps a result without a timestamp from matching a request
                    // whose timestamp defaulted to 0.
                    long responseStamp = results.getLong("request_timestamp", -1);
                    if (requestStamp == responseStamp) {
                        sendThread.pendingIntent = null;
                        Log.d("sync", "sent data complete.");
                    }
                }
            }
        }
    }
}
