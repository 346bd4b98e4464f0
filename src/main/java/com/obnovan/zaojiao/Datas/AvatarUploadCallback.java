/*
 * Receives the outcome of the avatar upload started by NetApi.uploadAvatar. A 200 result goes to
 * the result callback, other results are shown as a toast, and upload progress is forwarded to the
 * optional listener.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ProgressListener;
import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.model.net.AvatarUploadResponse;

final class AvatarUploadCallback extends ResponseHandler<AvatarUploadResponse> {
    final ResultCallback callback;
    final ProgressListener progressListener;

    AvatarUploadCallback(ResultCallback callback, ProgressListener progressListener) {
        this.callback = callback;
        this.progressListener = progressListener;
    }

    @Override
    public void onSuccess(AvatarUploadResponse response) {
        if (response.getResult() == 200) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.handleFailure(null);
        }
    }

    @Override
    public void onProgress(long sent, long total) {
        if (progressListener != null) {
            progressListener.onProgress(sent, total);
        }
    }
}
