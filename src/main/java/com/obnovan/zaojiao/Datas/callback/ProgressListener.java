/*
 * Callback for progress, reporting a current count against a total.
 */
package com.obnovan.zaojiao.Datas.callback;

public interface ProgressListener {
    void onProgress(long current, long total);
}
