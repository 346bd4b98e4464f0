/*
 * Runs the next sync poll after the delay set for successful responses with a non-200 result.
 */
package com.obnovan.zaojiao.Service;

class SyncRetryTask implements Runnable {
    final SyncCallback callback;

    SyncRetryTask(SyncCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.service.requestSync();
    }
}
