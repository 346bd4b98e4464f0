/*
 * Callback contract for a response that the caller treats as failed.
 */
package com.obnovan.zaojiao.Datas.callback;

import com.obnovan.zaojiao.Datas.model.net.BaseResponse;

public interface FailureCallback<T extends BaseResponse> {
    void handleFailure(T baseResponse);
}
