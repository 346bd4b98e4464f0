/*
 * Background loop of the sync service that sleeps 60 seconds whenever isSyncReady reports false,
 * and exits once onDestroy sets stopRequested.
 */
package com.obnovan.zaojiao.Service;

class HeartbeatThread extends MsgSyncService.LoopThread {
    final MsgSyncService service;
    HeartbeatThread(MsgSyncService service) {
        this.service = service;
    }

    public void run() {
        while (true) {
            try {
                if (!service.isSyncReady()) {
                    this.sleep(60000);
                }
                // The flag is checked only after the sleep, so stopping can take up to a minute.
                if (stopRequested) {
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
