/*
 * Delivers queued intents to the process receiver one at a time, resending the current one until
 * SendResultReceiver acknowledges it by clearing pendingIntent.
 */
package com.obnovan.zaojiao.Service;

import android.content.BroadcastReceiver;
import android.content.Intent;

class SendQueueThread extends MsgSyncService.LoopThread {
    final MsgSyncService service;
    Object queueLock = new Object();
    /**
     * Intent awaiting acknowledgement; while it is null, the next intent may be taken from the
     * queue.
     */
    volatile Intent pendingIntent = null;
    BroadcastReceiver resultReceiver =  new SendResultReceiver(this);

    SendQueueThread(MsgSyncService service) {
        this.service = service;
    }

    public void run() {
        int interval = 0;
        while (true) {
            try {
                Intent current = pendingIntent;
                if (current == null) {
                    Intent next = service.sendQueue.take();
                    interval = 0;
                    pendingIntent = next;
                    service.broadcastToProcessWithResult(next, resultReceiver);
                    this.sleep(50);
                    interval = 0;
                } else {
                    // The retry delay grows by 50 ms on each pass and tops out at 550 ms: the cap
                    // sets interval to 10, the increment makes it 11, and 11 × 50 = 550.
                    if (interval > 10) {
                        interval = 10;
                    }
                    service.broadcastToProcessWithResult(current, resultReceiver);
                    interval++;
                    this.sleep(interval * 50);
                }
                if (stopRequested) {
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
