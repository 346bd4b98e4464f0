package com.obnovan.zaojiao.Datas.callback;

import com.obnovan.zaojiao.Datas.model.net.BaseResponse;

/**
 * Handlers in this package call this only for result 200, and CanEvaluateHandler also for 401.
 */
public interface SuccessCallback<T extends BaseResponse> {
    void onSuccess(T baseResponse);
}
