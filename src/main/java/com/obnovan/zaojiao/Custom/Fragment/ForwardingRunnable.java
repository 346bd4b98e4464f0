/*
 * Wraps another Runnable and passes each run call on to it, adding no behaviour of its own.
 */
package com.obnovan.zaojiao.Custom.Fragment;

final class ForwardingRunnable implements Runnable {

    final Runnable task;

    ForwardingRunnable(final Runnable task) {

        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }
}
