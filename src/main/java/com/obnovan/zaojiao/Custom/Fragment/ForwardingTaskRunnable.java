/*
 * Passes run on to the wrapped task. A null task fails only when run is called.
 */
package com.obnovan.zaojiao.Custom.Fragment;

final class ForwardingTaskRunnable implements Runnable {

    final Runnable task;

    ForwardingTaskRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
