/*
 * Joins the success and failure contracts so that one listener can receive both outcomes of a
 * request.
 */
package com.obnovan.zaojiao.Datas.callback;

import com.obnovan.zaojiao.Datas.model.net.BaseResponse;

public interface ResultCallback<T extends BaseResponse>
        extends FailureCallback<T> , SuccessCallback<T> {
}
