/*
 * Stops the sync service from a background task when requestSync finds no logged-in user.
 */
package com.obnovan.zaojiao.Service;

class StopServiceTask implements Runnable {
    final MsgSyncService service;

    StopServiceTask(MsgSyncService service) {
        this.service = service;
    }

    public void run() {
        service.stopSelf();
    }
}
