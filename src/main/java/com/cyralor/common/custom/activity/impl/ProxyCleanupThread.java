/*
 * Sweeps the shared pending-proxy map, removing entries launched more than 30 seconds ago, once at
 * start and again after a 30-second sleep, then clears the flag so a later host can start another
 * sweep.
 */
package com.cyralor.common.custom.activity.impl;

import java.util.Set;

class ProxyCleanupThread extends Thread {
    final IndividualActivity activity;
    ProxyCleanupThread(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        removeExpired();
        try {
            sleep(30000);
        } catch (InterruptedException e) {
        }
        removeExpired();
        IndividualActivity.cleanupRunning.set(false);
    }

    private void removeExpired() {
        Set<String> keys = IndividualActivity.pendingProxies.keySet();
        // The concurrent map's key set tolerates puts and removes during iteration.
        for (String key : keys) {
            IndividualActivity.PendingProxy pending = IndividualActivity.pendingProxies.get(key);
            if (pending != null && System.currentTimeMillis() - pending.launchTime > 30000) {
                IndividualActivity.pendingProxies.remove(key);
            }
        }
    }
}
