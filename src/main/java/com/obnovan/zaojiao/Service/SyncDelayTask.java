/*
 * Runs the next sync poll after the delay set by onServerError.
 */
package com.obnovan.zaojiao.Service;

class SyncDelayTask implements Runnable {
    final SyncCallback callback;

    SyncDelayTask(SyncCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.service.requestSync();
    }
}
