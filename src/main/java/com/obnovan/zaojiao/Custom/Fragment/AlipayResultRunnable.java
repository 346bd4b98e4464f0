/*
 * Runs the success action of the callback held by the given Alipay thread, which AlipayThread
 * posts to the UI thread.
 */
package com.obnovan.zaojiao.Custom.Fragment;

class AlipayResultRunnable implements Runnable {

    final AlipayThread thread;

    AlipayResultRunnable(final AlipayThread thread) {

        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.outer.successAction.run();
    }
}
